/*
 * Holds one user entry as a Serializable bean whose accessors read and write private fields
 * directly with no checks. Every field is text except isUserAuth, an int. Java default
 * serialization writes all nine fields, since none is transient or static.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;

public class UserTree implements Serializable{

    private String localflag;
    private String id;
    private String deptId;
    private String userName;
    private String realName;
    /**
     * roleName is reached through getRoelName and setRoelName, whose spelling differs from the
     * field. Bean introspection therefore names this property roelName.
     */
    private String roleName;
    private String addtype;
    private String local_userStat;
    /**
     * Being an int, isUserAuth reads as 0 rather than null when never set.
     */
    private int isUserAuth;

    public String getAddtype() {
        return addtype;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getId() {
        return id;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    /**
     * The accessor keeps the field's underscore spelling, so bean introspection names the property
     * local_userStat.
     */
    public String getLocal_userStat() {
        return local_userStat;
    }

    public String getLocalflag() {
        return localflag;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoelName() {
        return roleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public void setLocal_userStat(String local_userStat) {
        this.local_userStat = local_userStat;
    }

    public void setLocalflag(String localflag) {
        this.localflag = localflag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoelName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
