/*
 * Holds one user entry as a text user id and two int codes, addtype and userStat. Both ints read
 * as 0 until set, so an unset code and a stored 0 look the same.
 */
package com.telnobex.sq.bean.respone.task;

public class Initiators {
    private int addtype;
    private String userId;
    private int userStat;

    public int getAddtype() {
        return addtype;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStat() {
        return userStat;
    }

    public void setAddtype(int addtype) {
        this.addtype = addtype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStat(int userStat) {
        this.userStat = userStat;
    }
}
