/*
 * Holds a code, an info text and a list typed to CatesData; CatesResponeBean wraps one instance of
 * it as its body.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class CatesBody {
    /**
     * Stays 0 until setCode runs, so an unset code reads the same as a code of 0.
     */
    private int code;
    private List<CatesData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CatesData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CatesData> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
