/*
 * Same fields as CollegeBody, but data is a list of CollegeData. This fits replies that return
 * several entries.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class CollegeBodys {
    private int code;
    /**
     * Null until set; a list that was set may still be empty.
     */
    private List<CollegeData> data;

    private String info;

    public int getCode() {
        return code;
    }

    public List<CollegeData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CollegeData> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
