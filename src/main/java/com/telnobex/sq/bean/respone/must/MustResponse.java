/*
 * Wraps one MustBody; getBody returns null until setBody stores one.
 */
package com.telnobex.sq.bean.respone.must;

public class MustResponse {

    private MustBody body;

    public MustBody getBody() {
        return body;
    }

    public void setBody(MustBody body) {
        this.body = body;
    }
}
