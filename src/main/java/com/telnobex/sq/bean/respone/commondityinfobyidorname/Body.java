/*
 * Holds a response envelope made of an int code, a String info and a list of this package's Data
 * records, each read and written through plain accessors with no checks.
 */
package com.telnobex.sq.bean.respone.commondityinfobyidorname;

import java.util.List;

public class Body {
    private int code;

    /**
     * The qualified name points to this package's own Data, the same class an unqualified Data
     * would resolve to here; the list is stored and returned by reference.
     */
    private List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data;

    private String info;

    public int getCode() {
        return code;
    }

    public List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
