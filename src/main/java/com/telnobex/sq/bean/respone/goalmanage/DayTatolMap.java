/*
 * Holds eight values for one record, all kept as Strings and copied in and out without parsing,
 * rounding or cross-checks between related fields.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class DayTatolMap {
    /**
     * Numbers live here as text, so comparing them as Strings goes by characters:
     * "10".compareTo("9") is negative, and a caller must parse before doing arithmetic or
     * ordering.
     */
    private String actualGrossProfitCount;
    private String actualTurnoverCount;
    private String challengeGrossProfitCount;
    private String challengeTargetCount;
    /**
     * Percent fields are stored as given; nothing in this class computes them from the count
     * fields, so setting a count leaves its percent unchanged.
     */
    private String dayGrossProfitPercent;
    private String dayTargetPercent;
    private String grossProfitCount;
    private String targetCount;

    /**
     * Any getter returns null until its setter runs, so callers that parse a value must guard
     * against null first.
     */
    public String getActualGrossProfitCount() {
        return actualGrossProfitCount;
    }

    public void setActualGrossProfitCount(String actualGrossProfitCount) {
        this.actualGrossProfitCount = actualGrossProfitCount;
    }

    public String getActualTurnoverCount() {
        return actualTurnoverCount;
    }

    public void setActualTurnoverCount(String actualTurnoverCount) {
        this.actualTurnoverCount = actualTurnoverCount;
    }

    public String getChallengeGrossProfitCount() {
        return challengeGrossProfitCount;
    }

    public void setChallengeGrossProfitCount(String challengeGrossProfitCount) {
        this.challengeGrossProfitCount = challengeGrossProfitCount;
    }

    public String getChallengeTargetCount() {
        return challengeTargetCount;
    }

    public void setChallengeTargetCount(String challengeTargetCount) {
        this.challengeTargetCount = challengeTargetCount;
    }

    public String getDayGrossProfitPercent() {
        return dayGrossProfitPercent;
    }

    public void setDayGrossProfitPercent(String dayGrossProfitPercent) {
        this.dayGrossProfitPercent = dayGrossProfitPercent;
    }

    public String getDayTargetPercent() {
        return dayTargetPercent;
    }

    public void setDayTargetPercent(String dayTargetPercent) {
        this.dayTargetPercent = dayTargetPercent;
    }

    public String getGrossProfitCount() {
        return grossProfitCount;
    }

    public void setGrossProfitCount(String grossProfitCount) {
        this.grossProfitCount = grossProfitCount;
    }

    public String getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(String targetCount) {
        this.targetCount = targetCount;
    }
}
