/*
 * Response wrapper for a category list, holding one Body behind a getter.
 */
package com.telnobex.sq.bean.respone.commonreport.CategoryList;

public class CategoryListResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
