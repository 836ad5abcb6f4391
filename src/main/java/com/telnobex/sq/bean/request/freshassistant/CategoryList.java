package com.telnobex.sq.bean.request.freshassistant;

public class CategoryList {
    private String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
