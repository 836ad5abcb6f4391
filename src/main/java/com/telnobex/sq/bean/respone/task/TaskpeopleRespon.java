/*
 * Wraps a single TaskBody in body, stored and returned by reference without checks.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskpeopleRespon {

    private TaskBody body;

    public TaskBody getBody() {
        return body;
    }

    public void setBody(TaskBody bodyBeanX) {
        this.body = bodyBeanX;
    }
}
