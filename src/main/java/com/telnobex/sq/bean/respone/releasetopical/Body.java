/*
 * Holds an int code and String info, both read-only; code defaults to 0.
 */
package com.telnobex.sq.bean.respone.releasetopical;

public class Body {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
