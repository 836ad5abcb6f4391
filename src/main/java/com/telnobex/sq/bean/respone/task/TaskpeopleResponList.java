/*
 * Wraps a single TaskBodyList in body; the setter stores the given reference, null included.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskpeopleResponList {

    private TaskBodyList body;

    public TaskBodyList getBody() {
        return body;
    }

    public void setBody(TaskBodyList body) {
        this.body = body;
    }
}
