/*
 * Carries an int code, an info text and a list of Data entries; the list is kept by reference and
 * reads null, not empty, until set.
 */
package com.telnobex.sq.bean.respone.discussall;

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
