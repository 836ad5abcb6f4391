/*
 * Wraps a response as a numeric code, an info string and a list of this package's Data records;
 * the list is stored and returned as the same reference, or null if never set.
 */
package com.telnobex.sq.bean.respone.summanrylistinfoanalysis;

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
