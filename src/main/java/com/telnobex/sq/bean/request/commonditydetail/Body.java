/*
 * Carries goodsCode, selectDate, shopId and userId strings for a request body, with Jackson keys
 * fixed by @JsonProperty to the field names.
 */
package com.telnobex.sq.bean.request.commonditydetail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {

    /**
     * Because the keys come from the annotations, renaming a field in Java leaves the JSON key
     * unchanged, while changing an annotation value changes the wire format.
     */
    @JsonProperty("goodsCode")
    private String goodsCode;
    @JsonProperty("selectDate")
    private String selectDate;
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("userId")
    private String userId;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public String getShopId() {
        return shopId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
