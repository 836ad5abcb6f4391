/*
 * Response envelope exposing its Body through getBody.
 */
package com.telnobex.sq.bean.respone.collect.reporttree;

public class ReportCollectResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
