/*
 * Payload holding the single group id this request sends.
 */
package com.telnobex.sq.bean.request.comfixinfobyid;

public class Body {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
