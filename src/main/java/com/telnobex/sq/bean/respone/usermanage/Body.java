/*
 * Status code, message text and one UserManageData; code is an int that defaults to 0, while data
 * and info default to null.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class Body {
    private int code;
    private UserManageData data;
    private String info;

    public int getCode() {
        return code;
    }

    public UserManageData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
