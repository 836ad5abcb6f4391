/*
 * Wraps one CodeBody, which is null until setBody stores it and is read through getBody.
 */
package com.telnobex.sq.bean.respone.questcode;

public class ResponseCode {
    private CodeBody body;


    public CodeBody getBody() {
        return body;
    }

    public void setBody(CodeBody body) {
        this.body = body;
    }
}
