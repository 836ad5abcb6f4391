/*
 * Card directory request: a Body from this package and the shared userinfo Head, each null until
 * set.
 */
package com.telnobex.sq.bean.request.carddir;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CardDirRequestBean {
    private Body body;
    private Head head;

    public void setBody(Body body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
