/*
 * One role entry: id, name and an int flag, which reads 0 when unassigned; it has getters only and
 * no setters.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class RoleGroupList {
    private int flag;
    private String roleId;
    private String roleName;

    public int getFlag() {
        return flag;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
