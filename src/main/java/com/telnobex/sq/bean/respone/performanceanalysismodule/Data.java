/*
 * Holds two lists, per-group YejiDetailData rows and YejiTrendMap rows, and returns the same list
 * references its setters were given, with no copying or checks; both lists stay null until set.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

import java.util.List;

public class Data {

    private List<YejiDetailData> yejiDetailData;
    private List<YejiTrendMap> yejiTrendMap;

    public List<YejiDetailData> getYejiDetailData() {
        return yejiDetailData;
    }

    public List<YejiTrendMap> getYejiTrendMap() {
        return yejiTrendMap;
    }

    public void setYejiDetailData(List<YejiDetailData> yejiDetailData) {
        this.yejiDetailData = yejiDetailData;
    }

    public void setYejiTrendMap(List<YejiTrendMap> yejiTrendMap) {
        this.yejiTrendMap = yejiTrendMap;
    }
}
