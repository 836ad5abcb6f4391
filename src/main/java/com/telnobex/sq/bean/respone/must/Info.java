/*
 * Holds one entry of three strings (id, realName and orgName) and four ints (isPraise, praiseNum,
 * num and score) through setters and getters; RanKings declares the same seven fields.
 */
package com.telnobex.sq.bean.respone.must;

public class Info {
    /**
     * A String here, while MustList keeps its id as an int.
     */
    private String id;
    /**
     * An int rather than a boolean, so any integer value is accepted and stored unchanged.
     */
    private int isPraise;
    private int num;
    private String orgName;
    private int praiseNum;
    private String realName;
    private int score;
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

    public void setScore(int score) {
        this.score = score;
    }
    public int getScore() {
        return score;
    }

}
