/*
 * Top-level wrapper holding only the user-info Body, which is null until assigned.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class UserInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
