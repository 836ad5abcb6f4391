/*
 * Holds one entry of the RanKings list in MustData: id, realName and orgName as strings and
 * isPraise, praiseNum, num and score as ints, the same fields Info declares, each with a plain
 * setter and getter.
 */
package com.telnobex.sq.bean.respone.must;

public class RanKings {
    private String id;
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

    /**
     * num is stored as given; the class neither derives it nor checks it against the entry's place
     * in the list.
     */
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
