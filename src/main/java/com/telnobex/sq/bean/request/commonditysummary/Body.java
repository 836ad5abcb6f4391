/*
 * Holds five string parameters, including a start date and an end date, behind plain getters and
 * setters. Nothing is parsed or validated, and every field is null until set.
 */
package com.telnobex.sq.bean.request.commonditysummary;

public class Body {
    private String appVer;
    private String groupId;
    /**
     * Both date bounds are free text, and nothing here checks their format or that selectDate
     * comes before selectEndDate.
     */
    private String selectDate;
    private String selectEndDate;
    private String userId;

    public String getAppVer() {
        return appVer;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public String getSelectEndDate() {
        return selectEndDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setSelectEndDate(String selectEndDate) {
        this.selectEndDate = selectEndDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
