/*
 * Mutable shop entry holding SName, shopID and storeid strings, each with a getter and a setter.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ShopList {
    /**
     * SName keeps its capitalised form, so its accessors are getSName and setSName; shopID and
     * storeid are separate fields that are not kept in sync.
     */
    private String SName;
    private String shopID;
    private String storeid;

    public String getSName() {
        return SName;
    }

    public String getShopID() {
        return shopID;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
