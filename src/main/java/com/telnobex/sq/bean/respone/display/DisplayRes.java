/*
 * Holds a single Body, returned unchanged by getBody.
 */
package com.telnobex.sq.bean.respone.display;

public class DisplayRes {
    private Body body;

    public Body getBody() {
        return body;
    }
}
