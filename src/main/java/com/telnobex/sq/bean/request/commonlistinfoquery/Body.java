/*
 * Three-field string request body whose JSON keys are pinned by Jackson annotations; its accessors
 * only store and return values.
 */
package com.telnobex.sq.bean.request.commonlistinfoquery;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {

    /**
     * The annotation fixes the JSON key, so renaming the Java field or its accessors leaves the
     * wire name goodsId unchanged.
     */
    @JsonProperty("goodsId")
    private String goodsId;
    @JsonProperty("selectDate")
    private String selectDate;
    @JsonProperty("userId")
    private String userId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
