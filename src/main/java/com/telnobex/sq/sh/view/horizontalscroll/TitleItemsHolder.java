/*
 * Holds a title together with the list of strings shown for it in the horizontal scroll view.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动View 数据结构
 *
 */
public class TitleItemsHolder {
    private String title;
    private List<String> items;

    public List<String> getItems() {
        // A null list yields a new empty list that is not stored, so anything added to it is lost.
        return null==items ? new ArrayList<>() :items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
