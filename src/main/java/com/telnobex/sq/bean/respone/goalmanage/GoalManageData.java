/*
 * Aggregates one record made of String identity and period fields, String target and percentage
 * values, three nested summary objects and three lists. Every value is stored by reference as
 * given and read back unchanged, and nothing here derives totals or percentages from the nested
 * parts. The DayTatolMap, OtherTotalMap and TotalMap objects and the TargetList, ListNext and
 * String lists all start null, so each must be null-checked before use.
 */
package com.telnobex.sq.bean.respone.goalmanage;

import java.util.List;

public class GoalManageData {
    /**
     * Numeric-looking values such as this one are Strings, so arithmetic or ordering needs parsing
     * first, and null stands for unset.
     */
    private String totalChallengeTargetPerc;
    private String userId;
    private String userName;
    /**
     * inMonth and inYear are Strings and aren't validated or combined here.
     */
    private String inMonth;
    /**
     * Nested objects are held by reference, so changes made through the object returned by
     * getDayTatolMap() show in this record too.
     */
    private DayTatolMap dayTatolMap;
    private String totalTargetPerc;
    private String storeNames;
    private String totalChallengeTarget;
    private OtherTotalMap otherTotalMap;
    private String roleId;
    /**
     * TotalMap is kept and returned as given; this class reads none of its members.
     */
    private TotalMap totalMap;
    private String totalTarget;
    private String id;
    private String inUserId;
    private String categoryNames;
    private String inYear;
    /**
     * challengeTarget and totalChallengeTarget are separate fields; setting one doesn't update the
     * other.
     */
    private String challengeTarget;
    private String challengeGrossProfit;
    /**
     * targetList holds TargetList rows and listNext holds ListNext rows; both are plain list
     * references, null until set and never copied by the setter or getter.
     */
    private List<TargetList> targetList;
    private List<ListNext> listNext;
    /**
     * list carries bare Strings with no further structure known to this class.
     */
    private List<String> list;

    public String getTotalChallengeTargetPerc() {
        return totalChallengeTargetPerc;
    }

    public void setTotalChallengeTargetPerc(String totalChallengeTargetPerc) {
        this.totalChallengeTargetPerc = totalChallengeTargetPerc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInMonth() {
        return inMonth;
    }

    public void setInMonth(String inMonth) {
        this.inMonth = inMonth;
    }

    public DayTatolMap getDayTatolMap() {
        return dayTatolMap;
    }

    public void setDayTatolMap(DayTatolMap dayTatolMap) {
        this.dayTatolMap = dayTatolMap;
    }

    public String getTotalTargetPerc() {
        return totalTargetPerc;
    }

    public void setTotalTargetPerc(String totalTargetPerc) {
        this.totalTargetPerc = totalTargetPerc;
    }

    public String getStoreNames() {
        return storeNames;
    }

    public void setStoreNames(String storeNames) {
        this.storeNames = storeNames;
    }

    public String getTotalChallengeTarget() {
        return totalChallengeTarget;
    }

    public void setTotalChallengeTarget(String totalChallengeTarget) {
        this.totalChallengeTarget = totalChallengeTarget;
    }

    public OtherTotalMap getOtherTotalMap() {
        return otherTotalMap;
    }

    public void setOtherTotalMap(OtherTotalMap otherTotalMap) {
        this.otherTotalMap = otherTotalMap;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public TotalMap getTotalMap() {
        return totalMap;
    }

    public void setTotalMap(TotalMap totalMap) {
        this.totalMap = totalMap;
    }

    public String getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(String totalTarget) {
        this.totalTarget = totalTarget;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInUserId() {
        return inUserId;
    }

    public void setInUserId(String inUserId) {
        this.inUserId = inUserId;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getInYear() {
        return inYear;
    }

    public void setInYear(String inYear) {
        this.inYear = inYear;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public List<TargetList> getTargetList() {
        return targetList;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list appear here.
     */
    public void setTargetList(List<TargetList> targetList) {
        this.targetList = targetList;
    }

    public List<ListNext> getListNext() {
        return listNext;
    }

    public void setListNext(List<ListNext> listNext) {
        this.listNext = listNext;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
