/*
 * Entry with an id, a name and a list of CategoryList items; all are read-only, and
 * getCategoryList returns the stored list itself rather than a copy.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import java.util.List;

public class CruiseShopData_New {
    private List<CategoryList> categoryList;
    private String id;
    private String name;

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
