/*
 * Same shape as CheckingResBean, except that its body is a CheckingBodyList.
 */
package com.telnobex.sq.bean.respone.checking;

public class CheckingResBeanList {
    private CheckingBodyList body;
    private String msg;

    public CheckingBodyList getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }
}
