/*
 * Holds a groupId, a userId and a list named assignList. The list is stored by reference, so edits
 * made through the caller's list or through getAssignList change this body.
 */
package com.telnobex.sq.bean.request.sharegroup;

import java.util.List;

public class Body {
    private String groupId;
    private String userId;
    private List<String> assignList;

    public List<String> getAssignList() {
        return assignList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAssignList(List<String> assignList) {
        this.assignList = assignList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
