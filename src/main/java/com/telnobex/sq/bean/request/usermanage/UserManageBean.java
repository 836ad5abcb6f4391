/*
 * Envelope for a user-management request: the paged filter body from UserManageBody plus the
 * shared userinfo request header.
 */
package com.telnobex.sq.bean.request.usermanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class UserManageBean {

    private UserManageBody body;
    private Head head;

    public UserManageBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(UserManageBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
