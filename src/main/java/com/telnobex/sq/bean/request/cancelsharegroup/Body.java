/*
 * Payload holding a single group id, null until set.
 */
package com.telnobex.sq.bean.request.cancelsharegroup;

public class Body {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
