/*
 * Wraps one updatePwd Body; getBody returns it, or null when unset.
 */
package com.telnobex.sq.bean.respone.updatePwd;

public class UpdatePwdResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
