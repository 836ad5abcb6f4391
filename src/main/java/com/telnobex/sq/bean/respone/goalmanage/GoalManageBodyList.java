/*
 * Has the same info, total, result and code fields as GoalManageBody, but data holds a list of
 * GoalManageData; GoalManageResList wraps it as its body.
 */
package com.telnobex.sq.bean.respone.goalmanage;

import java.util.List;

public class GoalManageBodyList {

    private String info;
    private String total;
    private String result;
    private int code;
    /**
     * The two classes share no supertype, so a field added to one must be added to the other by
     * hand.
     */
    private List<GoalManageData> data;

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

    public List<GoalManageData> getData() {
        return data;
    }

    public void setData(List<GoalManageData> data) {
        this.data = data;
    }


}
