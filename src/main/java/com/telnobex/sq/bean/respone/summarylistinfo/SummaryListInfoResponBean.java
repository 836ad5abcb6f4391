/*
 * Wraps one summarylistinfo Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.summarylistinfo;

public class SummaryListInfoResponBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
