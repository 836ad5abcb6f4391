/*
 * Response envelope whose single Body field is read through getBody.
 */
package com.telnobex.sq.bean.respone.allindicator;

public class AllIndicatorResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
