/*
 * Holds an all-indicator reply with a code, info text and a list of rows that reuse the
 * keyindicator Data type.
 */
package com.telnobex.sq.bean.respone.allindicator;

import com.telnobex.sq.bean.respone.keyindicator.Data;

import java.util.List;

public class Body {

    private int code;
    private String info;
    /**
     * Its elements are the keyindicator Data class, not a Data class of this package.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<Data> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
