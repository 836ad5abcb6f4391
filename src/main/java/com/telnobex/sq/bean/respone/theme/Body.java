/*
 * Holds an int code, String info and a theme Data payload, all read-only; data is null until
 * assigned.
 */
package com.telnobex.sq.bean.respone.theme;

public class Body {
    private int code;
    private Data data;
    private String info;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
