/*
 * Holds one user entry with a real name, two time strings, a week string and two int codes,
 * addtype and userStat. Each value is stored exactly as set, with no link between fields.
 */
package com.telnobex.sq.bean.respone.task;

public class Pointers {
    private int addtype;
    private String donTime;
    /**
     * Kept apart from donTime: setting one leaves the other as it was, so a caller that changes
     * the time must also set the week if both are read together.
     */
    private String donWeek;
    private String realName;
    private String rmdTime;
    private String userId;
    private int userStat;

    public int getAddtype() {
        return addtype;
    }

    public String getDonTime() {
        return donTime;
    }

    public String getDonWeek() {
        return donWeek;
    }

    public String getRealName() {
        return realName;
    }

    public String getRmdTime() {
        return rmdTime;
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

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStat(int userStat) {
        this.userStat = userStat;
    }
}
