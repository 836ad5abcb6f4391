/*
 * Wraps one querycomfixrank Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.querycomfixrank;

public class QueryComfixRankResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
