/*
 * Wraps one keyindicator Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.keyindicator;

public class KeyIndicatorResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
