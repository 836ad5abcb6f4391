/*
 * Response body holding a code, info text, and a List of this package's Data rows; the setter
 * keeps the given list and the getter returns that same reference.
 */
package com.telnobex.sq.bean.respone.querycomfixrank;

import java.util.List;

public class Body {

    private int code;
    private String info;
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
}
