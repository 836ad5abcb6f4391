/*
 * Pairs a store, given by storeId and storeName, with a user, given by userId and userName. All
 * four are strings exposed through getters.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class StoreList {
    private String storeId;
    private String storeName;
    private String userId;
    private String userName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
