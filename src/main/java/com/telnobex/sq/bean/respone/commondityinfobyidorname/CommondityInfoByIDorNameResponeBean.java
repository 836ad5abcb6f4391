/*
 * Response wrapper exposing a single Body field, read-only and null until filled.
 */
package com.telnobex.sq.bean.respone.commondityinfobyidorname;

public class CommondityInfoByIDorNameResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
