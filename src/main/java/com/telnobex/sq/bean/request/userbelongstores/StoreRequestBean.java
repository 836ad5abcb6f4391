/*
 * Builds a head-plus-body request that reuses CheckingBody as its body; Head is unqualified, so it
 * resolves to the Head in this package, not the userinfo one.
 */
package com.telnobex.sq.bean.request.userbelongstores;

import com.telnobex.sq.bean.request.checking.CheckingBody;

public class StoreRequestBean {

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
