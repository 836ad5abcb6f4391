/*
 * Wraps one querygrouplist Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.querygrouplist;

public class QueryGroupListResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
