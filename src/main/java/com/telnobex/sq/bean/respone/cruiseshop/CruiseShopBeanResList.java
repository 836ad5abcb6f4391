/*
 * Wraps a CruiseShopBodyList, whose data is a list of CruiseShopData, under one body field.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CruiseShopBeanResList {

    private CruiseShopBodyList body;

    public CruiseShopBodyList getBody() {
        return body;
    }

    public void setBody(CruiseShopBodyList body) {
        this.body = body;
    }
}
