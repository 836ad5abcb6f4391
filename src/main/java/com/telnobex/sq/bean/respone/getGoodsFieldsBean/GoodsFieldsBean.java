/*
 * Wraps a single GoodsFieldsBody, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.getGoodsFieldsBean;

public class GoodsFieldsBean {

    private GoodsFieldsBody body;

    public GoodsFieldsBody getBody() {
        return body;
    }

    public void setBody(GoodsFieldsBody body) {
        this.body = body;
    }

}
