/*
 * Wraps one loginurl Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class SelectAppGetUrl {
    private Body body;

    public Body getBody() {
        return body;
    }
}
