/*
 * Wraps one news Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.news;

public class NewsCountResponse {
    private Body body;

    public Body getBody() {
        return body;
    }
}
