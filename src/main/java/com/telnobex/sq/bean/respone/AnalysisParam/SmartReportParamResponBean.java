/*
 * Response envelope exposing its Body through a getter, and it has no setter.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class SmartReportParamResponBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
