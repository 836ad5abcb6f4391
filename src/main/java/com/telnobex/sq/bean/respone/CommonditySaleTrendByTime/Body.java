/*
 * Holds one sale-trend result: a status code, an info text and a list of Data rows, with a plain
 * getter and setter for each field and no checks.
 */
package com.telnobex.sq.bean.respone.CommonditySaleTrendByTime;

import java.util.List;

public class Body {

    private int code;
    private String info;
    /**
     * Null until setData is called; a list that was set may still be empty.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<Data> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
