/*
 * Wraps one updateuserinfo Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.updateuserinfo;

public class UpdateUserInfoRes {
    private Body body;

    public Body getBody() {
        return body;
    }
}
