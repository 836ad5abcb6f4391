/*
 * Payload holding one orgId string, which is null until setOrgId is called.
 */
package com.telnobex.sq.bean.request.theme;

public class Body {
    private String orgId;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
