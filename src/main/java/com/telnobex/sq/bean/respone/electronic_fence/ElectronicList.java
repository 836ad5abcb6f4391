/*
 * One entry made of coordinate text in latlng, an int overlay type, a radius, a shop id and a shop
 * name, each read and written through plain accessors with no validation.
 */
package com.telnobex.sq.bean.respone.electronic_fence;

public class ElectronicList {
    private String latlng;
    /**
     * Primitive int, so an unset value reads 0. The accessors keep the field's own spelling,
     * getOvelayType and setOvelayType.
     */
    private int ovelayType;
    /**
     * radius is stored as a String, so it needs parsing before use as a number.
     */
    private String radius;
    private String shopId;
    private String shopName;

    public String getLatlng() {
        return this.latlng;
    }

    public int getOvelayType() {
        return this.ovelayType;
    }

    public String getRadius() {
        return this.radius;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setOvelayType(int ovelayType) {
        this.ovelayType = ovelayType;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
