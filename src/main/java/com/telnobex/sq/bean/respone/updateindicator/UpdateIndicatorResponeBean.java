/*
 * Wraps one updateindicator Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.updateindicator;

public class UpdateIndicatorResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
