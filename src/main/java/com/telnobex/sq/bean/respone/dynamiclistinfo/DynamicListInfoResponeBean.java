/*
 * Response wrapper with one Body field and its getter.
 */
package com.telnobex.sq.bean.respone.dynamiclistinfo;

public class DynamicListInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
