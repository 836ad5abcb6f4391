/*
 * Wraps the single-id Body from this package with the shared Head, forming one complete request
 * object.
 */
package com.telnobex.sq.bean.request.discussmessagedelete;

import com.telnobex.sq.bean.request.userinfo.Head;

public class Discuss_messageDeleteRequestBean {
    private Body body;
    private Head head;

    public void setBody(Body body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
