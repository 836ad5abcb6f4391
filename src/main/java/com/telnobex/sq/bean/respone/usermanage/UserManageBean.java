/*
 * Top-level wrapper whose only content is the user-management Body.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
