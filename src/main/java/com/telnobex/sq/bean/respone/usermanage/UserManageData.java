/*
 * Describes one user (id, names, organisation, role, status, work number, device fields, access
 * token) together with a list of UserManageList rows. Nine string fields have setters, so callers
 * can overwrite them in place; accessToken, id, the two device fields, userNameDefined and the
 * list have getters only. Unlike the userinfo Data, userStatus here is a String.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageData {
    private String accessToken;
    private String firstDept;
    private String id;
    private String isShowUmDeviceId;
    /**
     * Written with the fully qualified java.util.List because the file has no imports; it is null
     * until assigned and is returned without copying.
     */
    private java.util.List<UserManageList> list;
    private String mobilePhone;
    private String nickName;
    private String orgName;
    private String realName;
    private String roleName;
    private String umDeviceId;
    private String userName;
    private String userNameDefined;
    /**
     * Kept as text, so callers compare strings rather than numbers.
     */
    private String userStatus;
    private String workNumber;

    public String getAccessToken() {
        return accessToken;
    }

    public String getFirstDept() {
        return firstDept;
    }

    public String getId() {
        return id;
    }

    public String getIsShowUmDeviceId() {
        return isShowUmDeviceId;
    }

    public java.util.List<UserManageList> getList() {
        return list;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUmDeviceId() {
        return umDeviceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    /**
     * The setters only assign; none checks or trims its argument, so null or empty values are
     * stored as given.
     */
    public void setFirstDept(String firstDept) {
        this.firstDept = firstDept;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }
}
