/*
 * Holds a response body of an int code, an info string and a list of Data entries, each filled by
 * its setter and read back through the matching getter.
 */
package com.telnobex.sq.bean.respone.querygrouplist;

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
