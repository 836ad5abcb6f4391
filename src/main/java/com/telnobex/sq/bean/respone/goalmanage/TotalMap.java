/*
 * Holds one set of goal totals as eleven text fields. Each field is set and read through a plain
 * getter and setter pair, with no parsing, checking or conversion in between. Nothing links the
 * fields to each other. A percent field is never computed from the amounts here, so whoever fills
 * the object has to keep the values consistent.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class TotalMap {

    /**
     * Amounts are kept as String, so a caller doing arithmetic must parse them itself and decide
     * how to treat null, which every field holds until its setter runs.
     */
    private String actualGrossProfit;
    private String actualTurnover;
    private String challengeGrossProfit;
    private String challengeGrossProfitPercent;
    private String challengeTarget;
    private String challengeTargetPercent;
    /**
     * Percent fields keep whatever text they were given; this class does not decide whether a
     * value looks like 50, 0.5 or carries a percent sign.
     */
    private String grossProfitPercent;
    /**
     * id is held as text like the rest, and no method here uses it; equals is not overridden, so
     * two objects with the same id are still unequal.
     */
    private String id;
    private String sumGrossProfit;
    private String sumTarget;
    private String targetPercent;

    public String getActualGrossProfit() {
        return actualGrossProfit;
    }

    public String getActualTurnover() {
        return actualTurnover;
    }

    public String getChallengeGrossProfit() {
        return challengeGrossProfit;
    }

    public String getChallengeGrossProfitPercent() {
        return challengeGrossProfitPercent;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public String getChallengeTargetPercent() {
        return challengeTargetPercent;
    }

    public String getGrossProfitPercent() {
        return grossProfitPercent;
    }

    public String getId() {
        return id;
    }

    public String getSumGrossProfit() {
        return sumGrossProfit;
    }

    public String getSumTarget() {
        return sumTarget;
    }

    public String getTargetPercent() {
        return targetPercent;
    }

    public void setActualGrossProfit(String actualGrossProfit) {
        this.actualGrossProfit = actualGrossProfit;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public void setChallengeGrossProfit(String challengeGrossProfit) {
        this.challengeGrossProfit = challengeGrossProfit;
    }

    public void setChallengeGrossProfitPercent(String challengeGrossProfitPercent) {
        this.challengeGrossProfitPercent = challengeGrossProfitPercent;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public void setChallengeTargetPercent(String challengeTargetPercent) {
        this.challengeTargetPercent = challengeTargetPercent;
    }

    public void setGrossProfitPercent(String grossProfitPercent) {
        this.grossProfitPercent = grossProfitPercent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSumGrossProfit(String sumGrossProfit) {
        this.sumGrossProfit = sumGrossProfit;
    }

    public void setSumTarget(String sumTarget) {
        this.sumTarget = sumTarget;
    }

    /**
     * Like every setter in this class, this accepts null or empty text and simply overwrites the
     * previous value.
     */
    public void setTargetPercent(String targetPercent) {
        this.targetPercent = targetPercent;
    }
}
