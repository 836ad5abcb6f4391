/*
 * Response wrapper around one Body, exposed only through a getter that returns null when unset.
 */
package com.telnobex.sq.bean.respone.comfixlist;

public class ComfixListResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
