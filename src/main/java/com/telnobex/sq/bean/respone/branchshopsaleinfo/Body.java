/*
 * Holds a branch-shop sales response: an int code, an info string and a list of Data rows, each
 * behind a getter and setter.
 */
package com.telnobex.sq.bean.respone.branchshopsaleinfo;

import java.util.List;

public class Body {

    private int code;
    /**
     * The list reference is stored and returned as is; it is null, not empty, when never set.
     */
    private List<Data> data;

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

    /**
     * Declared after the methods, which does not affect access; null until setInfo runs.
     */
    private String info;
}
