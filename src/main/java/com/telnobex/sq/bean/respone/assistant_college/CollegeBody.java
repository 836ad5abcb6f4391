/*
 * Holds a college reply body with a code, info text and a single CollegeData object.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeBody {

    private int code;
    private CollegeData data;
    private String info;

    public int getCode() {
        return code;
    }

    public CollegeData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CollegeData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
