/*
 * Delete response wrapper holding one Body, read through getBody.
 */
package com.telnobex.sq.bean.respone.deletecomfix;

public class DeleteComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
