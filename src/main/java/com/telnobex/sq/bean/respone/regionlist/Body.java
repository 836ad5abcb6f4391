/*
 * Mutable holder for a code, an info text and a list of Data, with plain getters and setters.
 */
package com.telnobex.sq.bean.respone.regionlist;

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

    /**
     * Keeps the list reference as passed, so later changes to that list show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
