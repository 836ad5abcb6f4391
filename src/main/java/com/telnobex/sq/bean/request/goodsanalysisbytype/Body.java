/*
 * Holds the inputs of a goods analysis by type: a store, a user, a selected date, a type and
 * isSelectAll.
 */
package com.telnobex.sq.bean.request.goodsanalysisbytype;

public class Body {
    /**
     * isSelectAll is a string, not a boolean, so it takes whatever text is passed.
     */
    private String isSelectAll;
    private String selectDate;
    private String storeId;
    private String type;
    private String userId;

    public void setIsSelectAll(String isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
