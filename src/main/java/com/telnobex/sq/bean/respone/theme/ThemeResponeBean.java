/*
 * Wraps one theme Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.theme;

public class ThemeResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
