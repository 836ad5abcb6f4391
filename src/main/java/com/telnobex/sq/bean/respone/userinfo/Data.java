/*
 * Describes one user: names, contact fields, organisation and role ids, device and push fields,
 * plus lists of GlobalConfigs and RoleGroupList entries. Every field is private with only a
 * getter, so the class itself never changes them. The is-prefixed flags are kept as String, not
 * boolean, so callers compare text; userStatus is the only int field.
 */
package com.telnobex.sq.bean.respone.userinfo;

import java.util.List;

public class Data {
    private String deptName;
    private String email;
    /**
     * Null when no value was assigned, so callers that iterate it should check first.
     */
    private List<GlobalConfigs> globalConfigs;
    private String id;
    private String isAllowRelief;
    private String isShowUmDeviceId;
    private String isWechatPush;
    private String mobilePhone;
    private String nickName;
    private String orgId;
    private String organizationalName;
    private String publicOpenId;
    private String realName;
    /**
     * The role entries; roleId and roleName below are separate single fields, and nothing here
     * ties them to an element of this list.
     */
    private List<RoleGroupList> roleGroupList;
    private String roleId;
    private String roleName;
    private String umDeviceId;
    private String userHead;
    private String userName;
    private String userNameDefined;
    /**
     * Primitive int, so it reads 0 when never assigned, which a caller cannot tell apart from a
     * real 0.
     */
    private int userStatus;

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public List<GlobalConfigs> getGlobalConfigs() {
        return globalConfigs;
    }

    public String getId() {
        return id;
    }

    public String getIsAllowRelief() {
        return isAllowRelief;
    }

    public String getIsShowUmDeviceId() {
        return isShowUmDeviceId;
    }

    public String getIsWechatPush() {
        return isWechatPush;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrganizationalName() {
        return organizationalName;
    }

    public String getPublicOpenId() {
        return publicOpenId;
    }

    public String getRealName() {
        return realName;
    }

    public List<RoleGroupList> getRoleGroupList() {
        return roleGroupList;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUmDeviceId() {
        return umDeviceId;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
