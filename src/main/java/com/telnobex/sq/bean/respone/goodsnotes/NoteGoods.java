/*
 * Holds one goods entry as seven read-only String fields. With no setters or constructor
 * arguments, each field stays null unless it is assigned outside these methods.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class NoteGoods {
    private String barcode;
    private String goodsId;
    private String goodsName;
    private String id;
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
     * The entry keeps id and goodsId as separate values, and nothing here links one to the other.
     */
    public String getId() {
        return id;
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
