/*
 * Same shape as the excelform Body, but its data list holds this package's own Data type, so the
 * two Body classes cannot be swapped for one another.
 */
package com.telnobex.sq.bean.respone.exceptionlist;

import java.util.List;

public class Body {

    /**
     * Primitive int, so the code reads 0 until setCode is called.
     */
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
