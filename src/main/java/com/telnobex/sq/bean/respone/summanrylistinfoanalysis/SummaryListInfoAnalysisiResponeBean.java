/*
 * Wraps one summanrylistinfoanalysis Body; getBody returns it, else null when unset.
 */
package com.telnobex.sq.bean.respone.summanrylistinfoanalysis;

public class SummaryListInfoAnalysisiResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
