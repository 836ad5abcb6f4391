/*
 * Holds a store ID and name plus the underlying store Data. StoreItemComparator reads all three,
 * comparing names and checking the store's own ID against this item's ID.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.userbelongstores.Data;

public class StoreSortItem {

    private String storeId;

    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    private Data store;

    public Data getStore() {
        return store;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStore(Data store) {
        this.store = store;
    }
}
