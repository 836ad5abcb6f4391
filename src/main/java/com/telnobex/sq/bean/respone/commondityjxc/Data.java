/*
 * Groups two lists, SingleDetailData rows and SingleTrendMap rows. Both lists stay null until set.
 * Each getter hands back the same list reference its setter stored, so changes made through either
 * side are shared.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

import java.util.List;

public class Data {
    private List<SingleDetailData> singleDetailData;

    private List<SingleTrendMap> singleTrendMap;

    public List<SingleDetailData> getSingleDetailData() {
        return singleDetailData;
    }

    public List<SingleTrendMap> getSingleTrendMap() {
        return singleTrendMap;
    }

    public void setSingleDetailData(List<SingleDetailData> singleDetailData) {
        this.singleDetailData = singleDetailData;
    }

    public void setSingleTrendMap(List<SingleTrendMap> singleTrendMap) {
        this.singleTrendMap = singleTrendMap;
    }
}
