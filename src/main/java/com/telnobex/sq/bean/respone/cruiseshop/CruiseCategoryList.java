/*
 * Pair of category id and category name strings, both read-only through getters and null when
 * absent.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseCategoryList {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
