/*
 * Holds one export row of read-only fields: store and user names, a category name and count, a
 * goods count and a gmtModify text.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

public class ToExcelList {
    private int categoryCount;
    private String categoryName;
    private String gmtModify;
    /**
     * goodsCount is text while categoryCount is an int, so totaling goods across rows means
     * parsing each value first, as "12" and "5" giving 17.
     */
    private String goodsCount;
    private String id;
    private String storeName;
    private String userName;

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }
}
