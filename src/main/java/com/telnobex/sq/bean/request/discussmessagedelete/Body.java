/*
 * Holds a single id string, stored exactly as the setter receives it.
 */
package com.telnobex.sq.bean.request.discussmessagedelete;

public class Body {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
