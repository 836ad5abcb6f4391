/*
 * Carries one user entry attached to a main record, identified by mainId and serialId, with its
 * user, reminder and time values. All times are Strings passed through unchanged; only addtype and
 * userStat are ints.
 */
package com.telnobex.sq.bean.respone.task;

public class Copyers {
    /**
     * addTime, plnTime, recTime, rmdTime and donTime are raw text with no parsing here, so their
     * format and any ordering between them are left to whoever produces and reads them.
     */
    private String addTime;
    private int addtype;
    private String donTime;//完成时间
    private String donWeek;
    /**
     * isdelete is a String, not a boolean, so callers must compare its text rather than test it as
     * a flag.
     */
    private String isdelete;
    private String mainId;
    private String plnTime;
    private String realName;
    private String recTime;
    private String rmdTime;
    /**
     * rmdUserId and userId are separate fields; nothing here requires them to match or to differ.
     */
    private String rmdUserId;
    private String serialId;
    private String userId;
    /**
     * userStat and addtype default to 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int userStat;

    public String getAddTime() {
        return addTime;
    }

    public int getAddtype() {
        return addtype;
    }

    public String getDonTime() {
        return donTime;
    }

    public String getDonWeek() {
        return donWeek;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getMainId() {
        return mainId;
    }

    public String getPlnTime() {
        return plnTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecTime() {
        return recTime;
    }

    public String getRmdTime() {
        return rmdTime;
    }

    public String getRmdUserId() {
        return rmdUserId;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStat() {
        return userStat;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }

    public void setRmdUserId(String rmdUserId) {
        this.rmdUserId = rmdUserId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStat(int userStat) {
        this.userStat = userStat;
    }
}
