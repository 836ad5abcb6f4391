/*
 * Wraps one login Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.login;

public class LoginResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
