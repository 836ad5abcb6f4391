/*
 * Holds one goods entry as seven String fields that are exposed only by getters and stay null
 * until assigned.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class SqToolGnGoods {
    private String barcode;
    private String goodsId;
    private String goodsName;
    private String price;
    private String remark;
    private String spec;
    private String unit;

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * price is text, not a number, so any arithmetic on it needs parsing first, and the value can
     * be null or non-numeric.
     */
    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }
}
