/*
 * Wraps one selectNews Body; getBody returns it, or null if unset.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class DiscussNewsResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
