/*
 * Holds a status code, a list of this package's Data items and an info text; SelectAppGetUrlList
 * wraps it as its body.
 */
package com.telnobex.sq.bean.respone.loginurl;

import java.util.List;

public class BodyList{
    private int code;
    /**
     * The element type is written with its full package name, which is this package's own Data.
     */
    private List<com.telnobex.sq.bean.respone.loginurl.Data> data;
    private String info;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {
        this.data = data;
    }
    public List<com.telnobex.sq.bean.respone.loginurl.Data> getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

}
