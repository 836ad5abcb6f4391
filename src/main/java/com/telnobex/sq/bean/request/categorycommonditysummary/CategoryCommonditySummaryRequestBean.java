/*
 * Category goods summary request whose Body and Head both come from its own package, not from
 * userinfo.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class CategoryCommonditySummaryRequestBean {
    private Body body;
    private Head head;

    public void setBody(Body body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
