/*
 * Response wrapper that exposes its single Body through a getter.
 */
package com.telnobex.sq.bean.respone.deletecommondityfromcomfix;

public class DeleteCommondityFromComfixResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
