/*
 * Groups one GoodAttriByType summary with two lists of row records; the three fields are
 * independent of each other and start as null.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

import java.util.List;

public class Data {

    private GoodAttriByType goodAttriByType;
    private List<MapDataByType> mapDataByType;
    private List<MapDataByTypeExtend> mapDataByTypeExtend;

    public GoodAttriByType getGoodAttriByType() {
        return goodAttriByType;
    }

    public List<MapDataByType> getMapDataByType() {
        return mapDataByType;
    }

    public List<MapDataByTypeExtend> getMapDataByTypeExtend() {
        return mapDataByTypeExtend;
    }

    public void setGoodAttriByType(GoodAttriByType goodAttriByType) {
        this.goodAttriByType = goodAttriByType;
    }

    /**
     * The list reference is stored and later returned as it is, not copied, so changes the caller
     * makes to the list afterwards show through the getter.
     */
    public void setMapDataByType(List<MapDataByType> mapDataByType) {
        this.mapDataByType = mapDataByType;
    }

    public void setMapDataByTypeExtend(List<MapDataByTypeExtend> mapDataByTypeExtend) {
        this.mapDataByTypeExtend = mapDataByTypeExtend;
    }
}
