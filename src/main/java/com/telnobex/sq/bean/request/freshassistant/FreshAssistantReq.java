/*
 * Wraps a FreshBody and the shared Head as one request; both are stored as given.
 */
package com.telnobex.sq.bean.request.freshassistant;

import com.telnobex.sq.bean.request.userinfo.Head;

public class FreshAssistantReq {
    private FreshBody body;
    private Head head;

    public void setBody(FreshBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
