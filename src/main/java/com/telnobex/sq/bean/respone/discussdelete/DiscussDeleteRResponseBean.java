/*
 * Response wrapper exposing one Body; the field is null until filled.
 */
package com.telnobex.sq.bean.respone.discussdelete;

public class DiscussDeleteRResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
