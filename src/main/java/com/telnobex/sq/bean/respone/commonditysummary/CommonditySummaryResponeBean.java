/*
 * Top-level summary response; its only member is the Body, returned as is.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class CommonditySummaryResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
