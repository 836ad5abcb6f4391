/*
 * Holds three strings for a request body, selectDate, shopId and type, as plain properties;
 * nothing is parsed or validated, so a date string is stored exactly as set.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class Body {
    private String selectDate;

    private String shopId;

    private String type;

    public String getSelectDate() {
        return selectDate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getType() {
        return type;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
