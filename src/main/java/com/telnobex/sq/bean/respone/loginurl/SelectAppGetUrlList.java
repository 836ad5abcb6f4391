/*
 * Wraps one BodyList as its body; getBody returns null until setBody stores one.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class SelectAppGetUrlList {

    private BodyList body;

    public BodyList getBody() {
        return body;
    }

    public void setBody(BodyList body) {
        this.body = body;
    }
}
