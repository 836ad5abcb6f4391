/*
 * Carries one topicalid string, assigned unchanged by its setter.
 */
package com.telnobex.sq.bean.request.discussdelete;

public class Body {
    private String topicalid;

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }
}
