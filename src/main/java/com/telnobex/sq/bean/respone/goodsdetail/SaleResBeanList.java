/*
 * Wraps a single SaleBodyList, read only through getBody and null until assigned.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

public class SaleResBeanList {
    private SaleBodyList body;

    public SaleBodyList getBody() {
        return body;
    }
}
