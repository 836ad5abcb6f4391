/*
 * Response wrapper whose only member is a Body with its getter.
 */
package com.telnobex.sq.bean.respone.findst;

public class FindListBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
