/*
 * Has exactly the shape of goodsanalysisbytype.Data and reuses that package's GoodAttriByType,
 * MapDataByType and MapDataByTypeExtend, so a change to any of those element types affects both
 * containers. The two Data classes share no supertype, so one cannot stand in for the other.
 * Moving data between them means copying each of the three fields.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype_detail;

import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodAttriByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;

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

    public void setMapDataByType(List<MapDataByType> mapDataByType) {
        this.mapDataByType = mapDataByType;
    }

    /**
     * Stores the reference as given; passing null makes the getter return null rather than an
     * empty list.
     */
    public void setMapDataByTypeExtend(List<MapDataByTypeExtend> mapDataByTypeExtend) {
        this.mapDataByTypeExtend = mapDataByTypeExtend;
    }
}
