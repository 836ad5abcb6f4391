/*
 * Response body with an int code and an info string, read through getters only.
 */
package com.telnobex.sq.bean.respone.bindphone;

public class PhoneBody {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
