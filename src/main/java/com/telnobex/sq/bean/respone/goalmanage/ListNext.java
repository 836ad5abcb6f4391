/*
 * One row of seventeen String fields, each with a plain getter and setter. Its fields match those
 * of OtherTotalMap plus isNext and shopName, but the two classes share no supertype, so copying
 * between them or adding a field has to be done field by field. Nothing is parsed, computed or
 * validated.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class ListNext {

    /**
     * Actual, target and challenge amounts are all Strings; a caller comparing them must parse
     * first, since "100".compareTo("99") is negative.
     */
    private String actualGrossProfit;
    private String actualTurnover;
    private String categoryId;
    private String categoryName;
    private String challengeGrossProfit;
    /**
     * Each PerCent field is stored independently of the amounts it sits beside; setting
     * grossProfit leaves grossProfitPerCent untouched.
     */
    private String challengeGrossProfitPerCent;
    private String challengeTarget;
    private String challengeTargetPerCent;
    private String grossProfit;
    private String grossProfitPerCent;
    private String id;
    /**
     * isNext is a String, not a boolean, so a check needs equals against the expected text and a
     * null guard, since unset means null.
     */
    private String isNext;
    /**
     * paramChar is passed through untouched; nothing here interprets it.
     */
    private String paramChar;
    /**
     * shopId and categoryId are Strings, so ids compare with equals, not ==, and unset ids are
     * null.
     */
    private String shopId;
    /**
     * shopName has no counterpart in OtherTotalMap.
     */
    private String shopName;
    private String target;
    private String targetPerCent;

    /**
     * Getters return the stored reference or null; none supplies a default value.
     */
    public String getActualGrossProfit() {
        return actualGrossProfit;
    }

    public void setActualGrossProfit(String actualGrossProfit) {
        this.actualGrossProfit = actualGrossProfit;
    }

    public String getActualTurnover() {
        return actualTurnover;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public String getChallengeGrossProfitPerCent() {
        return challengeGrossProfitPerCent;
    }

    public void setChallengeGrossProfitPerCent(String challengeGrossProfitPerCent) {
        this.challengeGrossProfitPerCent = challengeGrossProfitPerCent;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeTargetPerCent() {
        return challengeTargetPerCent;
    }

    public void setChallengeTargetPerCent(String challengeTargetPerCent) {
        this.challengeTargetPerCent = challengeTargetPerCent;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getGrossProfitPerCent() {
        return grossProfitPerCent;
    }

    public void setGrossProfitPerCent(String grossProfitPerCent) {
        this.grossProfitPerCent = grossProfitPerCent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsNext() {
        return isNext;
    }

    /**
     * Accepts any String, including null or empty.
     */
    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }

    public String getParamChar() {
        return paramChar;
    }

    public void setParamChar(String paramChar) {
        this.paramChar = paramChar;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetPerCent() {
        return targetPerCent;
    }

    public void setTargetPerCent(String targetPerCent) {
        this.targetPerCent = targetPerCent;
    }
}
