/*
 * Holds a response's status code, message text and a list of store entries; there are only
 * getters, so nothing here assigns the fields.
 */
package com.telnobex.sq.bean.respone.userbelongstores;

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
}
