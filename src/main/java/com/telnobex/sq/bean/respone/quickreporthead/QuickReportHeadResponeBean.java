/*
 * Wraps one quickreporthead Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.quickreporthead;

public class QuickReportHeadResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
