/*
 * Wraps a RemindBodys body, the list form of the remind response, which is null until set.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class GoodsReminds {

    private RemindBodys body;

    public RemindBodys getBody() {
        return body;
    }

    public void setBody(RemindBodys body) {
        this.body = body;
    }

}
