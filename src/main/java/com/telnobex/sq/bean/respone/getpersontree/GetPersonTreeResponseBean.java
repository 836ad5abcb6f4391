/*
 * Top-level response holding one Body, read through getBody.
 */
package com.telnobex.sq.bean.respone.getpersontree;

public class GetPersonTreeResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
