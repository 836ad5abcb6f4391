/*
 * Wraps a GoodsNotesBody and the shared Head into one goods notes request object.
 */
package com.telnobex.sq.bean.request.goodsnotes;

import com.telnobex.sq.bean.request.userinfo.Head;

public class GoodsNotesBean {
    private GoodsNotesBody body;
    private Head head;

    public void setBody(GoodsNotesBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
