/*
 * Wraps a CollegeBodys, whose data is a list, as the body of a reply.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeResBeans {
    private CollegeBodys body;

    public CollegeBodys getBody() {
        return body;
    }

    public void setBody(CollegeBodys body) {
        this.body = body;
    }
}
