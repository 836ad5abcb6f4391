/*
 * Top-level card directory response: a status code, info, result and total as text, and the list
 * of card Data entries.
 */
package com.telnobex.sq.bean.respone.carddir;

import java.util.List;

public class Body {
    private int code;
    private List<Data> data;
    private String info;
    private String result;
    /**
     * total is a String set apart from data, so nothing here keeps it equal to the list's size;
     * parse it before numeric use.
     */
    private String total;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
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

    public void setData(List<Data> data) {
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
