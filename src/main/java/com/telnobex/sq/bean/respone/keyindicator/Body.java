/*
 * Holds a status code, a list of Data items from this package and an info text behind plain
 * setters and getters.
 */
package com.telnobex.sq.bean.respone.keyindicator;

import java.util.List;

public class Body{
    private int code;
    private List<Data> data;
    private String info;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
    /**
     * Null until setData runs.
     */
    public List<Data> getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

}
