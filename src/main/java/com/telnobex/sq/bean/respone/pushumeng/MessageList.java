/*
 * Wraps one pushumeng Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.pushumeng;

public class MessageList {
    private Body body;

    public Body getBody() {
        return body;
    }
}
