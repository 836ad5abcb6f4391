/*
 * One row of the user-management list: id, names, work number, status and up to three department
 * levels, all Strings with getters only.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageList {
    private String firstDept;
    private String id;
    private String nickName;
    private String realName;
    /**
     * secondDept and thirdDept exist only on these rows; UserManageData carries just firstDept.
     */
    private String secondDept;
    private String thirdDept;
    private String userStatus;
    private String workNumber;

    public String getFirstDept() {
        return firstDept;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSecondDept() {
        return secondDept;
    }

    public String getThirdDept() {
        return thirdDept;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getWorkNumber() {
        return workNumber;
    }
}
