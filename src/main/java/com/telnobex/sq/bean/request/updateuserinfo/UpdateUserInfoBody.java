/*
 * Payload for updating a user: a list of group ids plus id, mobilePhone, roleId and userStatus
 * strings. The four scalar fields have getters and setters, but groupList has only a setter, so it
 * cannot be read back through this class.
 */
package com.telnobex.sq.bean.request.updateuserinfo;

import java.util.List;

public class UpdateUserInfoBody {
    private List<String> groupList;
    private String id;
    private String mobilePhone;
    private String roleId;
    private String userStatus;

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list change
     * what this body holds.
     */
    public void setGroupList(List<String> groupList) {
        this.groupList = groupList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
