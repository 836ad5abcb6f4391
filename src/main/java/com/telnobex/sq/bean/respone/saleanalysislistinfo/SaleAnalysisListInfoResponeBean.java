/*
 * Wraps one saleanalysislistinfo Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SaleAnalysisListInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
