/*
 * Wraps one ProblemRemindBody together with one Head; both are null until set, and the getters
 * hand back the same stored references rather than copies.
 */
package com.telnobex.sq.bean.request.problemremind;

import com.telnobex.sq.bean.request.userinfo.Head;

public class ProblemRemindBean {
    private ProblemRemindBody body;

    private Head head;

    public ProblemRemindBody getBody() {
        return this.body;
    }

    public Head getHead() {
        return this.head;
    }

    public void setBody(ProblemRemindBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
