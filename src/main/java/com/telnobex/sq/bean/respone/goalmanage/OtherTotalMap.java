/*
 * Summary record of fifteen String fields that are set and read one by one with no computation.
 * GoalManageData holds one as otherTotalMap. Its field set is ListNext's minus isNext and
 * shopName; the two are separate classes, so changes to one don't carry over.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class OtherTotalMap {
    /**
     * paramChar is kept unchanged; this class never inspects it.
     */
    private String paramChar;
    /**
     * Amounts are text, so summing two needs parsing: "1.5" + "2" in Java gives "1.52", not 3.5.
     */
    private String actualGrossProfit;
    private String actualTurnover;
    private String categoryName;
    private String challengeGrossProfit;
    private String challengeGrossProfitPerCent;
    /**
     * Percent fields aren't derived from the amount fields here, so a stale percent stays until
     * its own setter runs.
     */
    private String grossProfitPerCent;
    private String targetPerCent;
    /**
     * shopId is a String, so compare it with equals; an unset shopId is null.
     */
    private String shopId;
    private String challengeTarget;
    private String challengeTargetPerCent;
    private String target;
    /**
     * id and categoryId default to null like every other field, so a freshly built object has no
     * identity.
     */
    private String id;
    private String grossProfit;
    private String categoryId;

    /**
     * Each getter returns exactly what its setter last stored, null included.
     */
    public String getParamChar() {
        return paramChar;
    }

    public void setParamChar(String paramChar) {
        this.paramChar = paramChar;
    }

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

    public String getGrossProfitPerCent() {
        return grossProfitPerCent;
    }

    public void setGrossProfitPerCent(String grossProfitPerCent) {
        this.grossProfitPerCent = grossProfitPerCent;
    }

    public String getTargetPerCent() {
        return targetPerCent;
    }

    public void setTargetPerCent(String targetPerCent) {
        this.targetPerCent = targetPerCent;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getId() {
        return id;
    }

    /**
     * Overwrites any earlier id, with no check for duplicates across objects.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Setters accept null or empty Strings without complaint.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
