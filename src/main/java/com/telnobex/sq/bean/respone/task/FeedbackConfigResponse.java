/*
 * Outer wrapper that holds one FeedbackConfigBody, which in turn carries the FeedbackConfigData.
 */
package com.telnobex.sq.bean.respone.task;

public class FeedbackConfigResponse {

    private FeedbackConfigBody body;

    public FeedbackConfigBody getBody() {
        return body;
    }

    public void setBody(FeedbackConfigBody body) {
        this.body = body;
    }
}
