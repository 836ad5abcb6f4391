/*
 * Wraps a single RemindBody as its body, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class GoodsRemind {

    private RemindBody body;

    public RemindBody getBody() {
        return body;
    }

    public void setBody(RemindBody body) {
        this.body = body;
    }

}
