/*
 * Wraps one CruiseShopBody, whose data is a single CruiseShopData, under a body field.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBeanRes {

    private CruiseShopBody body;

    public CruiseShopBody getBody() {
        return body;
    }

    public void setBody(CruiseShopBody body) {
        this.body = body;
    }
}
