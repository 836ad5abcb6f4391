/*
 * Response wrapper that holds one Body and exposes it through getBody alone.
 */
package com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis;

public class IndicatorAnalysisResponBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
