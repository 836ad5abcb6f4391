/*
 * Pairs a Head, imported from the userinfo request package, with a SignListBody carrying the
 * sign-in date. Both stay null until set, and nothing here fills either one.
 */
package com.telnobex.sq.bean.request.sign;

import com.telnobex.sq.bean.request.userinfo.Head;

/**
 * Description: 签到请求bean
 */
public class SignListBean {

    /**
     * body : {"signInTime":"2018-09-18"}
     * head : {}
     */


    private SignListBody body;
    private Head head;

    public SignListBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(SignListBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
