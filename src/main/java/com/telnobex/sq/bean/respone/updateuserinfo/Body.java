/*
 * Holds only an int code, read-only, which defaults to 0.
 */
package com.telnobex.sq.bean.respone.updateuserinfo;

public class Body {
    private int code;

    public int getCode() {
        return code;
    }
}
