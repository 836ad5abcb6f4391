/*
 * Pairs a PhoneBody with the shared userinfo Head, and each part is held by reference and starts
 * null until set.
 */
package com.telnobex.sq.bean.request.bindphone;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RequestBindPhone {
    private PhoneBody body;
    private Head head;

    public PhoneBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(PhoneBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
