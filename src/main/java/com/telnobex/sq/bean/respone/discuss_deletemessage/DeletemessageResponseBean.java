/*
 * Top-level response holding one Body, returned by getBody.
 */
package com.telnobex.sq.bean.respone.discuss_deletemessage;

public class DeletemessageResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
