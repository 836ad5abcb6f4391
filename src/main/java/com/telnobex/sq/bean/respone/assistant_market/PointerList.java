/*
 * Carries the same five string fields as NotPointerList, with identical accessors, so one entry's
 * values can be copied to the other type field by field.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class PointerList {
    /**
     * Time is stored as unparsed text, so any ordering or date arithmetic is left to the caller.
     */
    private String createTime;
    /**
     * A String rather than a boolean, so a test on it compares text, and any value passes through
     * unchecked.
     */
    private String isPointer;
    private String readUserId;
    private String roleName;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getIsPointer() {
        return isPointer;
    }

    public String getReadUserId() {
        return readUserId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsPointer(String isPointer) {
        this.isPointer = isPointer;
    }

    public void setReadUserId(String readUserId) {
        this.readUserId = readUserId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
