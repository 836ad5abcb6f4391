/*
 * Groups a list of key-indicator Data, a title and a single Data item behind getters and setters.
 * All three start null until set.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.keyindicator.Data;

import java.util.List;

public class IndicatorBundle {
    List<Data> dataList;
    String title;

    public List<Data> getDataList() {
        return dataList;
    }

    public String getTitle() {
        return title;
    }

    public Data getItem() {
        return item;
    }

    Data item;

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItem(Data item) {
        this.item = item;
    }
}
