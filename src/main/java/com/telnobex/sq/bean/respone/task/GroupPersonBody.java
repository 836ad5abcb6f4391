/*
 * Wraps a response that lists GroupPersonData entries, along with a numeric code and info, result
 * and total strings, each passed through its getter unchanged.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class GroupPersonBody {

    private int code;
    private List<GroupPersonData> data;
    private String info;
    private String result;
    /**
     * total is a String, so it is not checked against the size of the data list, and the two can
     * differ.
     */
    private String total;

    public int getCode() {
        return code;
    }

    public List<GroupPersonData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<GroupPersonData> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
