/*
 * Wraps one request as a Head from the userinfo package plus a CruiseShopBody; both stay null
 * until their setters are called.
 */
package com.telnobex.sq.bean.request.cruiseshop;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CruiseShopBean {
    private Head head;
    private CruiseShopBody body;

    public CruiseShopBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(CruiseShopBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
