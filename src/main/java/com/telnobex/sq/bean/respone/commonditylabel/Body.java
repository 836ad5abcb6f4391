/*
 * Response envelope of an int code, a String info and a list of Data. With no import, Data
 * resolves to this package's own class, and the list is stored and returned by reference.
 */
package com.telnobex.sq.bean.respone.commonditylabel;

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
