/*
 * Response envelope whose single Body field is read through getBody.
 */
package com.telnobex.sq.bean.respone.CommonditySaleTrendByTime;

public class CommonditySaleTrendByTimeResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
