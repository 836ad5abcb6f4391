/*
 * Pairs a Head with a TaskGroupPersonBody behind plain accessors; both start null, and no check
 * ties the two together or requires either.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.request.userinfo.Head;

public class TaskGroupPersonRequest {

    private Head head;
    private TaskGroupPersonBody body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public TaskGroupPersonBody getBody() {
        return body;
    }

    public void setBody(TaskGroupPersonBody body) {
        this.body = body;
    }
}
