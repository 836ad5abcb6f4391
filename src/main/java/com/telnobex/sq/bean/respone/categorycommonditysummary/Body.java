/*
 * Holds a result code, an info string and a list of Data rows; all three are plain fields set and
 * read through accessors with no checks or logic.
 */
package com.telnobex.sq.bean.respone.categorycommonditysummary;

public class Body {
    private int code;
    private java.util.List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public java.util.List<Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(java.util.List<Data> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
