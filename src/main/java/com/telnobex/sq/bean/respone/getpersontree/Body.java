/*
 * Holds an int code, a String info and a list of Data.
 */
package com.telnobex.sq.bean.respone.getpersontree;

import java.util.List;

public class Body {
    private int code;
    private String info;
    /**
     * With no import, Data resolves to the class in this package, not the freshprofitandloss Data.
     */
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
