/*
 * Wraps one GoalManageBodyList as its only state; it stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageResList {

    private GoalManageBodyList body;

    public GoalManageBodyList getBody() {
        return body;
    }

    public void setBody(GoalManageBodyList body) {
        this.body = body;
    }
}
