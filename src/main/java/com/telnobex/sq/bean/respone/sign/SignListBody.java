/*
 * Holds a total, a result code, result and info strings, and the list of SignListData entries.
 */
package com.telnobex.sq.bean.respone.sign;

import java.util.List;

public class SignListBody {
    /**
     * A String rather than a number, so arithmetic needs parsing first, which throws on null or
     * non-numeric text.
     */
    private String total;

    public String getTotal() {
        return total;
    }

    private int code;
    private String result;
    private String info;
    /**
     * Null until setData runs.
     */
    private List<SignListData> data;

    public void setTotal(String total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<SignListData> getData() {
        return data;
    }

    public void setData(List<SignListData> data) {
        this.data = data;
    }


}
