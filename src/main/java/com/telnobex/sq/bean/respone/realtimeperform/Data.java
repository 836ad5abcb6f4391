/*
 * Groups a realtime result into one NormMap and two lists, detail rows and trend rows, each set
 * and read on its own.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

import java.util.List;

public class Data {

    /**
     * All three fields stay null until their setters run; the getters hand back the stored
     * objects, not copies.
     */
    private NormMap normMap;

    private List<DetailDataList> detailDataList;

    private List<TrendMapList> trendMapList;


    /**
     * 实时业绩指标
     */
    public NormMap getNormMap() {
        return normMap;
    }

    public void setNormMap(NormMap normMap) {
        this.normMap = normMap;
    }

    /**
     * 明细数据
     */
    public List<DetailDataList> getDetailDataList() {
        return detailDataList;
    }

    public void setDetailDataList(List<DetailDataList> detailDataList) {
        this.detailDataList = detailDataList;
    }

    /**
     * 实时走势数据
     */
    public List<TrendMapList> getTrendMapList() {
        return trendMapList;
    }

    public void setTrendMapList(List<TrendMapList> trendMapList) {
        this.trendMapList = trendMapList;
    }
}
