/*
 * Request envelope pairing the empty logout Body with the userinfo Head, which holds the token and
 * user id.
 */
package com.telnobex.sq.bean.request.logout;

import com.telnobex.sq.bean.request.userinfo.Head;

public class LogoutRequestBean {
    private Body body;
    private Head head;

    public void setBody(Body body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
