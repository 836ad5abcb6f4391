/*
 * Holds a selected date, store id and user id for a goods analysis request, each kept as text.
 */
package com.telnobex.sq.bean.request.goodsanalysisinfo;

public class Body {
    private String selectDate;
    private String storeId;
    private String userId;

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
