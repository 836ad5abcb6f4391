/*
 * Mutable fence record for a shop: a center point given by latitude and longitude, a radius, an
 * overlay type, and the shop id and name. Each field has a getter and a setter.
 */
package com.telnobex.sq.bean.respone.electronic_fence;

public class ElectronicLatitude {
    /**
     * latitude and longitude are boxed Doubles and may be null, so unboxing either into a double
     * throws NullPointerException; radius is a primitive double and reads 0.0 when unset.
     */
    private Double latitude;
    private Double longitude;
    /**
     * ovelayType is a primitive int defaulting to 0, and every setter stores its value as given,
     * with no range check.
     */
    private int ovelayType;
    private double radius;
    private String shopId;
    private String shopName;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getOvelayType() {
        return ovelayType;
    }

    public double getRadius() {
        return radius;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOvelayType(int ovelayType) {
        this.ovelayType = ovelayType;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
