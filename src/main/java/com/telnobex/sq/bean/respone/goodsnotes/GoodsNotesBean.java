/*
 * Wraps one goodsnotes Body, exposed by getBody and null until assigned.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class GoodsNotesBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
