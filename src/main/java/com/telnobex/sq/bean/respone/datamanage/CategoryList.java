/*
 * Holds one category entry as two strings, CateId and CateName, with no checks; both stay null
 * until their setters are called.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class CategoryList {
    private String CateId;
    private String CateName;

    public String getCateId() {
        return CateId;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateId(String cateId) {
        CateId = cateId;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }
}
