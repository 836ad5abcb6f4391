/*
 * One store entry: its id and name, which callers may set, plus a child list whose element type
 * comes from the reportcates package and has no setter.
 */
package com.telnobex.sq.bean.respone.userbelongstores;

import com.telnobex.sq.bean.respone.reportcates.ChildList;
import java.util.List;

public class Data {
    /**
     * Null until assigned from outside; getChildList returns this same list object, not a copy.
     */
    private List<ChildList> childList;
    private String storeId;
    private String storeName;

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
