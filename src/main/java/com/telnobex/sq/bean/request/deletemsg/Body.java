/*
 * Carries one id string, stored exactly as passed to its setter.
 */
package com.telnobex.sq.bean.request.deletemsg;

public class Body {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
