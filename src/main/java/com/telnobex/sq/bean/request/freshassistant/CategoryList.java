/*
 * Holds one category as an id and a name; FreshBody keeps a list of these objects.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class CategoryList {
    private String categoryId;
    private String categoryName;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
