/*
 * Response body whose data is a plain String rather than an object, alongside an int code and an
 * info string.
 */
package com.telnobex.sq.bean.respone.deletecomfix;

public class Body {
    private int code;
    private String data;
    private String info;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
