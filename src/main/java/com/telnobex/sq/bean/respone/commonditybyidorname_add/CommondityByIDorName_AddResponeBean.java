/*
 * Top-level response carrying a single Body, read back through getBody with no setter.
 */
package com.telnobex.sq.bean.respone.commonditybyidorname_add;

public class CommondityByIDorName_AddResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
