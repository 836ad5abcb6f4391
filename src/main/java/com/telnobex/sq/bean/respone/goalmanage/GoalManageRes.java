/*
 * Wraps one GoalManageBody as its only state; it stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageRes {

    private GoalManageBody body;

    public GoalManageBody getBody() {
        return body;
    }

    public void setBody(GoalManageBody body) {
        this.body = body;
    }

}
