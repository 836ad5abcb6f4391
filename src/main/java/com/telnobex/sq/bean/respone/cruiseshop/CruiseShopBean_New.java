/*
 * Wraps a CruiseShopBody_New under one body field, read and written by plain accessors.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBean_New {

    private CruiseShopBody_New body;

    public CruiseShopBody_New getBody() {
        return body;
    }

    public void setBody(CruiseShopBody_New body) {
        this.body = body;
    }
}
