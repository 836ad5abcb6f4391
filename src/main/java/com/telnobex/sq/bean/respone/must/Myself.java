/*
 * Holds the same seven fields as Info and RanKings (id, isPraise, num, orgName, praiseNum,
 * realName and score), plus finishCount, recordDate and totalCount; MustData keeps one Myself
 * beside its RanKings list.
 */
package com.telnobex.sq.bean.respone.must;

public class Myself {
    /**
     * Nothing ties finishCount to totalCount, so a value above it is stored as given.
     */
    private int finishCount;
    /**
     * A String, matching the id type in Info and RanKings.
     */
    private String id;
    /**
     * An int, not a boolean, so any integer is stored as it comes.
     */
    private int isPraise;
    private int num;
    private String orgName;
    private int praiseNum;
    private String realName;
    /**
     * A raw string with no date parsing.
     */
    private String recordDate;
    private int score;
    private int totalCount;
    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }
    public int getFinishCount() {
        return finishCount;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
    public int getIsPraise() {
        return isPraise;
    }

    public void setNum(int num) {
        this.num = num;
    }
    public int getNum() {
        return num;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    public String getOrgName() {
        return orgName;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
    public int getPraiseNum() {
        return praiseNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getRealName() {
        return realName;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
    public String getRecordDate() {
        return recordDate;
    }

    public void setScore(int score) {
        this.score = score;
    }
    public int getScore() {
        return score;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public int getTotalCount() {
        return totalCount;
    }

}
