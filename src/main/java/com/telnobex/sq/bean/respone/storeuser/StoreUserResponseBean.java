/*
 * Wraps one storeuser Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.storeuser;

public class StoreUserResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
