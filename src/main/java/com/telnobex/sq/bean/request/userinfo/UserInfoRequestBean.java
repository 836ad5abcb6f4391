/*
 * Request envelope with only a Head and no Body field, so it carries token and user id alone.
 */
package com.telnobex.sq.bean.request.userinfo;

public class UserInfoRequestBean {
    private Head head;

    public void setHead(Head head) {
        this.head = head;
    }
}
