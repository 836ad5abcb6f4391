/*
 * Wraps one selecthottalk Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.selecthottalk;

public class SelectHotTalkResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
