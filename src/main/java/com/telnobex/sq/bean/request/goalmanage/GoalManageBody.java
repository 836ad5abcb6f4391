/*
 * Holds the values of a goal management request: shop, category and user ids, a challenge target
 * and gross profit, and a date given in several forms.
 */
package com.telnobex.sq.bean.request.goalmanage;

public class GoalManageBody {
    private String categoryId;
    /**
     * challengeGrossProfit and challengeTarget are strings, so their numeric format is left to the
     * caller.
     */
    private String challengeGrossProfit;
    private String challengeTarget;
    /**
     * date, dateType, day, month and time are separate strings; nothing here derives one from
     * another, so setting month leaves date null.
     */
    private String date;
    private String dateType;
    private String day;
    private String id;
    private String month;
    private String shopId;
    private String time;
    private String type;
    private String userId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
