/*
 * Outer wrapper that holds one GroupPersonBody, which carries the code, info and GroupPersonData
 * list.
 */
package com.telnobex.sq.bean.respone.task;

public class GroupPersonResponse {

    private GroupPersonBody body;

    public GroupPersonBody getBody() {
        return body;
    }

    public void setBody(GroupPersonBody body) {
        this.body = body;
    }
}
