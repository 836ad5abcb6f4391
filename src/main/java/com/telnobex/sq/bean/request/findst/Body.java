/*
 * Holds an org id and a user id, each set on its own and never validated.
 */
package com.telnobex.sq.bean.request.findst;

public class Body {
    private String orgId;
    private String userId;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
