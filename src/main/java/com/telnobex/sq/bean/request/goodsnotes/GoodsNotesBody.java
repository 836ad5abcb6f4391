/*
 * Holds a barcode, a goods id and an id, plus one nested goods record and one nested note record.
 */
package com.telnobex.sq.bean.request.goodsnotes;

public class GoodsNotesBody {
    private String barCode;
    private String goodsId;
    private String id;
    /**
     * SqToolGnGoods carries a noteId of its own, and nothing here ties it to SqToolGnNote's id.
     */
    private SqToolGnGoods sqToolGnGoods;
    private SqToolGnNote sqToolGnNote;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSqToolGnGoods(SqToolGnGoods sqToolGnGoods) {
        this.sqToolGnGoods = sqToolGnGoods;
    }

    public void setSqToolGnNote(SqToolGnNote sqToolGnNote) {
        this.sqToolGnNote = sqToolGnNote;
    }
}
