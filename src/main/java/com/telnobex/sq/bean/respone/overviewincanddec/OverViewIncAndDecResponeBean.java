/*
 * Wraps one overviewincanddec Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.overviewincanddec;

public class OverViewIncAndDecResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
