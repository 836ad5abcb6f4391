/*
 * Holds an int code, an info string and a list of excelform Data rows. The list is kept by
 * reference and stays null until setData runs.
 */
package com.telnobex.sq.bean.respone.excelform;

import java.util.List;

public class Body {

    private int code;
    private List<Data> data;
    private String info;

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
    public List<Data> getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

}
