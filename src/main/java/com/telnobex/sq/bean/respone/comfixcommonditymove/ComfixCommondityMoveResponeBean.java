/*
 * Response wrapper holding one Body; getBody is read-only and returns null until the field is
 * filled.
 */
package com.telnobex.sq.bean.respone.comfixcommonditymove;

public class ComfixCommondityMoveResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
