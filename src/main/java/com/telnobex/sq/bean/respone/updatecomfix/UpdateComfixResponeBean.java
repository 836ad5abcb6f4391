/*
 * Wraps one updatecomfix Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.updatecomfix;

public class UpdateComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
