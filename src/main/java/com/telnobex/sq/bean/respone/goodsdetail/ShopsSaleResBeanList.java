/*
 * Wraps one ShopsSaleBodyList, exposed by getBody and null until assigned.
 */
package com.telnobex.sq.bean.respone.goodsdetail;

public class ShopsSaleResBeanList {
    private ShopsSaleBodyList body;

    public ShopsSaleBodyList getBody() {
        return body;
    }
}
