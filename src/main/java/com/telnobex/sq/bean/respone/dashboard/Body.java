/*
 * Wraps a dashboard response: an int code, a String info and a List of Data rows, all stored and
 * returned by plain accessors without copying.
 */
package com.telnobex.sq.bean.respone.dashboard;

import java.util.List;

public class Body {
    private int code;
    private List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
