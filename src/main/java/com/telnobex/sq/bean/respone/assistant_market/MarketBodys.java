/*
 * Carries an int code and info text with three lists: one of MarketData and two of PtlDisplayList.
 * Setters keep the list object passed in and getters return it, so a caller's later changes to
 * that list show here too. Lists that were never set read as null, not as empty.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import java.util.List;

public class MarketBodys {
    private int code;
    private List<MarketData> data;
    /**
     * displayList and promotionList share an element type but are separate fields, and filling one
     * never fills the other.
     */
    private List<PtlDisplayList> displayList;
    private String info;
    private List<PtlDisplayList> promotionList;

    public int getCode() {
        return this.code;
    }

    public List<MarketData> getData() {
        return this.data;
    }

    public List<PtlDisplayList> getDisplayList() {
        return this.displayList;
    }

    public String getInfo() {
        return this.info;
    }

    public List<PtlDisplayList> getPromotionList() {
        return this.promotionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<MarketData> data) {
        this.data = data;
    }

    public void setDisplayList(List<PtlDisplayList> displayList) {
        this.displayList = displayList;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPromotionList(List<PtlDisplayList> promotionList) {
        this.promotionList = promotionList;
    }
}
