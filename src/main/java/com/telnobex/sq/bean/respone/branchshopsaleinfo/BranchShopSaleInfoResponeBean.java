/*
 * Response envelope exposing its Body through getBody.
 */
package com.telnobex.sq.bean.respone.branchshopsaleinfo;

public class BranchShopSaleInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
