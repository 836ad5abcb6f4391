/*
 * Holds one store entry as a ShopId and a ShopName string; both stay null until set and neither is
 * checked.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class StoreList {
    private String ShopId;
    private String ShopName;

    public String getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }
}
