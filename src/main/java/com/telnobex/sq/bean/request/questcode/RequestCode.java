/*
 * Wraps one CodeBody and one Head.
 */
package com.telnobex.sq.bean.request.questcode;

import com.telnobex.sq.bean.request.userinfo.Head;

public class RequestCode {
    private CodeBody body;

    private Head head;

    /**
     * JavaBean tools derive the property name codeBody from these accessors, not the field name
     * body.
     */
    public CodeBody getCodeBody() {
        return this.body;
    }

    public Head getHead() {
        return this.head;
    }

    public void setCodeBody(CodeBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
