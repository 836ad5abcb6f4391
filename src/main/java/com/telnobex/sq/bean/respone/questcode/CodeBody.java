/*
 * Holds an int code and String info, read-only; code defaults to 0.
 */
package com.telnobex.sq.bean.respone.questcode;

public class CodeBody {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
