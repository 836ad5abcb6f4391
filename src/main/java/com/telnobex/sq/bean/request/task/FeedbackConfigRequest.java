/*
 * Pairs a Head with a FeedbackConfigBody behind plain accessors; both start null and nothing
 * checks that either is set before use.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.request.userinfo.Head;

public class FeedbackConfigRequest {
    private Head head;
    private FeedbackConfigBody body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public FeedbackConfigBody getBody() {
        return body;
    }

    public void setBody(FeedbackConfigBody body) {
        this.body = body;
    }
}
