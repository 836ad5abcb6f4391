/*
 * Wraps a MarketBody together with the shared userinfo Head, and both parts start null until their
 * setters are called.
 */
package com.telnobex.sq.bean.request.assistant_market;

import com.telnobex.sq.bean.request.userinfo.Head;

public class MarketReqBean {
    private MarketBody body;
    private Head head;

    public MarketBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(MarketBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
