/*
 * Response envelope whose single Body field is read through getBody.
 */
package com.telnobex.sq.bean.respone.carddir;

public class CardItemDataResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
