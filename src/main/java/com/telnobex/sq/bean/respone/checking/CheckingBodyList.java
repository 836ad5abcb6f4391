/*
 * Wraps a list of CheckingData records with a numeric code and text info, total and result, the
 * same shape as CheckingBody but with data as a List.
 */
package com.telnobex.sq.bean.respone.checking;

import java.util.List;

public class CheckingBodyList {
    private int code;
    private String info;
    private String total;
    private String result;
    private List<CheckingData> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getTotal() {
        return total;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, so edits to it change this object; it is null until setData
     * runs.
     */
    public List<CheckingData> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(List<CheckingData> data) {
        this.data = data;
    }
}
