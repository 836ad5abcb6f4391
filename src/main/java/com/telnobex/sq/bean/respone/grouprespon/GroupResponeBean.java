/*
 * Wraps one grouprespon Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.grouprespon;

public class GroupResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
