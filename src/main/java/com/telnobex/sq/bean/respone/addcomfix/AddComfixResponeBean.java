/*
 * Response envelope exposing the addcomfix Body through a getter.
 */
package com.telnobex.sq.bean.respone.addcomfix;

public class AddComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
