/*
 * Wraps a GoalManageBody with the shared Head to make one goal management request.
 */
package com.telnobex.sq.bean.request.goalmanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class GoalManageReq {
    private GoalManageBody body;
    private Head head;

    public void setBody(GoalManageBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
