/*
 * Pairs one MustBody with one Head; both start null, and the getters return the stored objects
 * themselves, so changes made through them affect this request.
 */
package com.telnobex.sq.bean.request.must;

import com.telnobex.sq.bean.request.userinfo.Head;

public class MustRequest {
    private MustBody body;

    private Head head;

    public MustBody getBody() {
        return this.body;
    }

    public Head getHead() {
        return this.head;
    }

    public void setBody(MustBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
