/*
 * Groups the filter values of one request: identifiers and paging values as strings, plus one
 * java.util.Date. All of them are set and read through plain accessors with no checks or defaults,
 * so unset fields stay null.
 */
package com.telnobex.sq.bean.request.commondityjxc;

import java.util.Date;

public class Body {
    private String cabinetId;
    private String cateId;
    private String counts;
    private String goodsId;
    private String monthType;
    private String page;
    /**
     * This is the only non-string field, so whatever binds incoming text to this body has to
     * produce a Date for it; no format is fixed here.
     */
    private Date selectDate;
    private String shopId;
    private String userId;

    public String getCabinetId() {
        return cabinetId;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCounts() {
        return counts;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getMonthType() {
        return monthType;
    }

    public String getPage() {
        return page;
    }

    public Date getSelectDate() {
        return selectDate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMonthType(String monthType) {
        this.monthType = monthType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Stores the caller's Date object itself without copying, so changing that Date later also
     * changes what getSelectDate returns.
     */
    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
