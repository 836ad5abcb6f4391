/*
 * Top-level wrapper whose only content is the store-list Body; getBody returns null when it is
 * unset.
 */
package com.telnobex.sq.bean.respone.userbelongstores;

public class StoreResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
