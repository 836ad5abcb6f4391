/*
 * Groups the status fields info, total, result and code with one GoalManageData, which
 * GoalManageRes wraps as its body.
 */
package com.telnobex.sq.bean.respone.goalmanage;

public class GoalManageBody {
    private String info;
    /**
     * total is a String, so a count read from it needs parsing; code is an int and defaults to 0
     * when unset.
     */
    private String total;
    private String result;
    private int code;
    private GoalManageData data;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GoalManageData getData() {
        return data;
    }

    public void setData(GoalManageData data) {
        this.data = data;
    }
}
