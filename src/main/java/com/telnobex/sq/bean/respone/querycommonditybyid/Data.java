/*
 * Plain mutable holder for one goods item with its own id, a goodsId and name, and a focusId with
 * an isFocus value.
 */
package com.telnobex.sq.bean.respone.querycommonditybyid;

public class Data {

    private String focusId;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * isFocus is a String rather than a boolean, so any yes/no reading of it is up to the caller;
     * an unset value is null.
     */
    private String isFocus;

    public String getFocusId() {
        return focusId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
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

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
