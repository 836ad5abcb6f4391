/*
 * Wraps an IntegralBodyList and exposes the body field through getIntegralBody and
 * setIntegralBody, so bean tools see a property named integralBody.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralCardRepList {
    private IntegralBodyList body;

    public IntegralBodyList getIntegralBody() {
        return body;
    }

    public void setIntegralBody(IntegralBodyList body) {
        this.body = body;
    }
}
