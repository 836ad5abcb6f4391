/*
 * Wraps one GroupBody reference; the setter stores whatever it is given, null included, and the
 * getter hands back that same object.
 */
package com.telnobex.sq.bean.respone.task;

public class GroupResponseList {
    private GroupBody body;

    public GroupBody getBody() {
        return body;
    }

    public void setBody(GroupBody body) {
        this.body = body;
    }
}
