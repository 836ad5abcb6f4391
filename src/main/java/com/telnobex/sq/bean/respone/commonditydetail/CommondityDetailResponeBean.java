/*
 * Wrapper for the detail response; it holds only one Body, returned by getBody.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class CommondityDetailResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
