/*
 * Pairs a CheckingBody with a Head from the userinfo request package, so one object holds both
 * parts of the request.
 */
package com.telnobex.sq.bean.request.checking;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CheckingBean {
    private CheckingBody body;

    private Head head;

    public CheckingBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(CheckingBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
