/*
 * Wraps an AppraiseBody_N as the body of an appraise reply.
 */
package com.telnobex.sq.bean.respone.appraise;

public class AppraiseBeanRes_n {
    private AppraiseBody_N body;

    public AppraiseBody_N getBody() {
        return body;
    }

    public void setBody(AppraiseBody_N body) {
        this.body = body;
    }
}
