/*
 * Top-level trend response holding one Body, read-only and null when unset.
 */
package com.telnobex.sq.bean.respone.commonreport.Trend;

public class TrendResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
