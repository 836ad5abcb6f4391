/*
 * Goods lookup result with a barCode, goodsId, goodsName and an isSplitGoods flag held as a
 * String.
 */
package com.telnobex.sq.bean.respone.barcode;

public class Data {
    private String barCode;
    private String goodsId;
    private String goodsName;
    private String isSplitGoods;

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsSplitGoods() {
        return isSplitGoods;
    }

    /**
     * barCode is the only field with a setter, so the other three cannot be changed through this
     * class.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
