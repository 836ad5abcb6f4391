/*
 * Pairs a Head with a TaskGroupBody behind plain accessors; both fields stay null until set, and
 * nothing validates them.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.request.userinfo.Head;

public class TaskGroupRequest {

    private Head head;
    private TaskGroupBody body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public TaskGroupBody getBody() {
        return body;
    }

    public void setBody(TaskGroupBody body) {
        this.body = body;
    }
}
