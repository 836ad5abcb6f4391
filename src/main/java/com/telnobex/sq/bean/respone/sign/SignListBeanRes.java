/*
 * Outer wrapper around one SignListBody, which stays null until setBody runs.
 */
package com.telnobex.sq.bean.respone.sign;

public class SignListBeanRes {
    private SignListBody body;

    public SignListBody getBody() {
        return body;
    }

    public void setBody(SignListBody body) {
        this.body = body;
    }
}
