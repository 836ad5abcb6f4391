/*
 * Holds four string values of a check: location plus sign, store and topics ids. Each is set and
 * returned as given and is null until set.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class CruiseShopCheck {
    /**
     * Location is kept as free text; nothing here parses or validates it.
     */
    private String location;
    private String signId;
    private String storeId;
    private String topicsId;

    public String getLocation() {
        return location;
    }

    public String getSignId() {
        return signId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTopicsId() {
        return topicsId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTopicsId(String topicsId) {
        this.topicsId = topicsId;
    }
}
