/*
 * Request envelope wrapping an IntegralBody with the shared userinfo Head, so the integral fields
 * travel beside the access token and user id.
 */
package com.telnobex.sq.bean.request.integral;

import com.telnobex.sq.bean.request.userinfo.Head;

public class IntegralCardProm {
    private IntegralBody body;
    private Head head;

    public void setBody(IntegralBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
