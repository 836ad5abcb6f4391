/*
 * Holds a status code, an info string and a list of Data rows through plain getters and setters;
 * an unset code reads 0, while info and data stay null.
 */
package com.telnobex.sq.bean.respone.commonreport.CategoryList;

import java.util.List;

public class Body {
    private int code;
    private String info;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
