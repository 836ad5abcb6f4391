/*
 * Holds nine text values for one position record: ids, a serial number, a status, a type and four
 * time stamps. Every field is a String, so nothing is parsed or checked on the way in or out, and
 * an unset field reads as null.
 */
package com.telnobex.sq.bean.respone.task;

public class MapPosition {
    private String addTime;
    /**
     * This is text here, though Initiators and Pointers keep addtype as an int, so a code of 1
     * arrives as "1" and must be parsed before numeric use.
     */
    private String addtype;
    private String donTime;
    private String mainId;
    private String plnTime;
    private String rmdTime;
    private String serialId;
    private String userId;
    private String userStat;

    public String getAddTime() {
        return addTime;
    }

    public String getAddtype() {
        return addtype;
    }

    public String getDonTime() {
        return donTime;
    }

    public String getMainId() {
        return mainId;
    }

    public String getPlnTime() {
        return plnTime;
    }

    public String getRmdTime() {
        return rmdTime;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserStat() {
        return userStat;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    public void setRmdTime(String rmdTime) {
        this.rmdTime = rmdTime;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStat(String userStat) {
        this.userStat = userStat;
    }
}
