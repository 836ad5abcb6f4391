/*
 * Holds three strings, shopId, timeType and type, with plain accessors; none is parsed or limited
 * to known values, and each is null until set.
 */
package com.telnobex.sq.bean.request.realtimeperform;

public class Body {
    private String shopId;
    private String timeType;
    private String type;

    public String getShopId() {
        return this.shopId;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public String getType() {
        return this.type;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
