/*
 * Wraps one reporttree Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.reporttree;

public class ReportTreeResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
