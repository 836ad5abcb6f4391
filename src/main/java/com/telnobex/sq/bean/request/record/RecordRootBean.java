/*
 * Wraps one RecordBody and one Head; both start null, and the getters return the stored objects,
 * not copies.
 */
package com.telnobex.sq.bean.request.record;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RecordRootBean {
    private RecordBody body;

    private Head head;

    public RecordBody getBody() {
        return this.body;
    }

    public Head getHead() {
        return this.head;
    }

    public void setBody(RecordBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
