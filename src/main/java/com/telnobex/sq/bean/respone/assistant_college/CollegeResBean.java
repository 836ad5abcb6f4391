/*
 * Wraps a single CollegeBody as the body of a college reply.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeResBean {

    private CollegeBody body;

    public CollegeBody getBody() {
        return body;
    }

    public void setBody(CollegeBody body) {
        this.body = body;
    }
}
