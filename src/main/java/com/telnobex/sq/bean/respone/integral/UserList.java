/*
 * Holds one user entry with a creation time, real name, uid, user id and an int userPoint, each
 * stored and returned unchanged.
 */
package com.telnobex.sq.bean.respone.integral;

public class UserList {
    /**
     * peopleCreateTime is a plain string and is not parsed as a date.
     */
    private String peopleCreateTime;
    private String realName;
    private String uid;
    private String userId;
    /**
     * userPoint reads 0 until setUserPoint is called, and no method adds to it or checks it.
     */
    private int userPoint;

    public String getPeopleCreateTime() {
        return peopleCreateTime;
    }

    public void setPeopleCreateTime(String peopleCreateTime) {
        this.peopleCreateTime = peopleCreateTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

}
