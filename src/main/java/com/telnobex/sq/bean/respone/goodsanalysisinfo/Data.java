/*
 * Pairs one GoodAttri summary with a list of MapData rows; both fields start null, and the list is
 * stored and returned without copying.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

import java.util.List;

public class Data {

    private GoodAttri goodAttri;
    private List<MapData> mapData;

    public GoodAttri getGoodAttri() {
        return goodAttri;
    }

    public List<MapData> getMapData() {
        return mapData;
    }

    public void setGoodAttri(GoodAttri goodAttri) {
        this.goodAttri = goodAttri;
    }

    public void setMapData(List<MapData> mapData) {
        this.mapData = mapData;
    }
}
