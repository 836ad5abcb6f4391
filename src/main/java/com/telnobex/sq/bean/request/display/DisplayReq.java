/*
 * Wraps a DisplayBody and the shared Head into one display request object.
 */
package com.telnobex.sq.bean.request.display;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DisplayReq {
    private DisplayBody body;
    private Head head;

    public void setBody(DisplayBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
