/*
 * Response envelope whose single Body field is read through getBody.
 */
package com.telnobex.sq.bean.respone.branchshopsprocurementinfo;

public class BranchShopsProcurementInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
