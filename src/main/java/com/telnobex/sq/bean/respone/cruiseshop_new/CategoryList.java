/*
 * Serializable pair of category id and name strings, both read-only, usable wherever a
 * Serializable is expected.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class CategoryList implements Serializable {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
