/*
 * Response wrapper for discussion lists, holding one Body behind a getter.
 */
package com.telnobex.sq.bean.respone.discussall;

public class DiscussAllResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
