/*
 * Wraps one IntegralBody, and its accessors expose the body field under the bean name integralBody
 * rather than body.
 */
package com.telnobex.sq.bean.respone.integral;

public class IntegralCardRep {
    private IntegralBody body;

    public IntegralBody getIntegralBody() {
        return body;
    }

    public void setIntegralBody(IntegralBody body) {
        this.body = body;
    }
}
