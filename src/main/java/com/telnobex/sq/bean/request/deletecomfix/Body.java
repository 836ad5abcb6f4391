/*
 * Carries a single group id, stored as given by its setter.
 */
package com.telnobex.sq.bean.request.deletecomfix;

public class Body {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
