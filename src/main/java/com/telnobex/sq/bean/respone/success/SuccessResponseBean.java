/*
 * Wraps one success Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.success;

public class SuccessResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
