/*
 * Wraps one toexcelinvent Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

public class ToexcelInvent {
    private Body body;

    public Body getBody() {
        return body;
    }
}
