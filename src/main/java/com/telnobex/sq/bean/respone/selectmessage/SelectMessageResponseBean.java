/*
 * Wraps one selectmessage Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.selectmessage;

public class SelectMessageResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
