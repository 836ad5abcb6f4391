/*
 * Pairs a list of names with a FoucsCruIndexList, and both getters return a non-null value even
 * when nothing was set.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;

import java.util.ArrayList;
import java.util.List;

public class FocusIndexHolder {

    private List<String> names;

    private FoucsCruIndexList focusIndexList;

    public List<String> getNames() {
        // A null list yields a new empty list on each call, and that list is not stored, so
        // anything added to it is lost.
        return null==names? new ArrayList<>():names;
    }

    public FoucsCruIndexList getFocusIndexList() {
        return null==focusIndexList?new FoucsCruIndexList():focusIndexList;
    }

    public void setFocusIndexList(FoucsCruIndexList focusIndexList) {
        this.focusIndexList = focusIndexList;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
