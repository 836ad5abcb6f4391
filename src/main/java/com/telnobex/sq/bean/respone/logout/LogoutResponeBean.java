/*
 * Wraps one logout Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.logout;

public class LogoutResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
