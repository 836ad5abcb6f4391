/*
 * Describes one goods entry of a note: barcode, goods id and name, price, spec, unit, remark, its
 * own id and the noteId it points to.
 */
package com.telnobex.sq.bean.request.goodsnotes;

public class SqToolGnGoods {
    private String barcode;
    private String goodsId;
    private String goodsName;
    private String id;
    private String noteId;
    /**
     * price is stored as text, so its format is whatever the caller sets and nothing here parses
     * it.
     */
    private String price;
    private String remark;
    private String spec;
    private String unit;

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
