/*
 * Holds a goods code, shop id, user id, selected date and time type as strings, moved in and out
 * through plain accessors with no checks.
 */
package com.telnobex.sq.bean.request.CommonditySaleTrendByTime;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {
    /**
     * Each annotation repeats its field's own name, so the JSON keys stay equal to the Java names.
     */
    @JsonProperty("goodsCode")
    private String goodsCode;
    @JsonProperty("selectDate")
    private String selectDate;
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("timeType")
    private String timeType;
    @JsonProperty("userId")
    private String userId;

    public String getGoodsCode() {
        return goodsCode;
    }

    /**
     * selectDate is a raw string, and no date format is parsed or enforced here, so any text is
     * accepted.
     */
    public String getSelectDate() {
        return selectDate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
