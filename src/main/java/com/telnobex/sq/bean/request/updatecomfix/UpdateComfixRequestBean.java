/*
 * Request envelope pairing the updatecomfix Body of group fields with the shared userinfo Head
 * carrying token and user id.
 */
package com.telnobex.sq.bean.request.updatecomfix;

import com.telnobex.sq.bean.request.userinfo.Head;

public class UpdateComfixRequestBean {
    private Body body;
    private Head head;

    public void setBody(Body body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
