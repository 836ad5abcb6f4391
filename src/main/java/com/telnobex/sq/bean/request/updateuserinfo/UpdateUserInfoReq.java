/*
 * Pairs a user-info update body with the shared userinfo request header, the same head-plus-body
 * envelope the other request beans here use.
 */
package com.telnobex.sq.bean.request.updateuserinfo;

import com.telnobex.sq.bean.request.userinfo.Head;

public class UpdateUserInfoReq {
    private UpdateUserInfoBody body;
    private Head head;

    public UpdateUserInfoBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(UpdateUserInfoBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
