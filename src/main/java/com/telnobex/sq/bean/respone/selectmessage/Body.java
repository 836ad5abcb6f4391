/*
 * Holds a result code, an info string and a list of this package's Data entries, with getters
 * grouped before setters.
 */
package com.telnobex.sq.bean.respone.selectmessage;

import java.util.List;

public class Body {
    private int code;
    /**
     * Null until setData is called.
     */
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
