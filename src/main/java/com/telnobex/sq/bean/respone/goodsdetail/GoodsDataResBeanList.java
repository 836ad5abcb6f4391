/*
 * Wraps a single GoodsBodyList, read only through getBody and null until assigned.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

public class GoodsDataResBeanList {
    private GoodsBodyList body;

    public GoodsBodyList getBody() {
        return body;
    }
}
