/*
 * One entry of eleven String fields; each value and its Str or Perc counterpart are stored
 * independently, and nothing here computes one from another.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class TargetList {
    /**
     * day and month are Strings with no range check, so "0" or "13" is stored as given.
     */
    private String day;
    private String month;
    private String target;
    /**
     * dayStr, targetStr, challengeTargetStr and monthStr are separate from day, target,
     * challengeTarget and month; setting one member of a pair leaves the other as it was.
     */
    private String dayStr;
    private String targetStr;
    private String actualTurnover;
    private String challengeTarget;
    private String challengeTargetStr;
    /**
     * targetPerc isn't worked out from target and actualTurnover here; if target were "200" and
     * actualTurnover "50", targetPerc would still read whatever its setter last stored.
     */
    private String targetPerc;
    private String monthStr;
    private String challengeTargetPerc;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getTargetStr() {
        return targetStr;
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    /**
     * Returns null until setActualTurnover runs.
     */
    public String getActualTurnover() {
        return actualTurnover;
    }

    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(String challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeTargetStr() {
        return challengeTargetStr;
    }

    public void setChallengeTargetStr(String challengeTargetStr) {
        this.challengeTargetStr = challengeTargetStr;
    }

    public String getTargetPerc() {
        return targetPerc;
    }

    public void setTargetPerc(String targetPerc) {
        this.targetPerc = targetPerc;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getChallengeTargetPerc() {
        return challengeTargetPerc;
    }

    /**
     * Accepts any String, null included, without parsing.
     */
    public void setChallengeTargetPerc(String challengeTargetPerc) {
        this.challengeTargetPerc = challengeTargetPerc;
    }
}
