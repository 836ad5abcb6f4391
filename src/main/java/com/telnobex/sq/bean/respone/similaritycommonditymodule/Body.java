/*
 * Holds a response envelope: a numeric code, an info string and a list of Data records, each
 * returned by its getter exactly as set, with no checks.
 */
package com.telnobex.sq.bean.respone.similaritycommonditymodule;

import java.util.List;

public class Body {
    private int code;
    private List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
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
}
