/*
 * Pairs a CollegeBody with the Head type from the userinfo package, and each part is held by
 * reference and stays null until set.
 */
package com.telnobex.sq.bean.request.assistant_college;

import com.telnobex.sq.bean.request.userinfo.Head;

public class CollegeReqBean {

    private CollegeBody body;
    private Head head;

    public CollegeBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(CollegeBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
