/*
 * Wraps one CatesBody; getBody returns null until setBody has been called.
 */
package com.telnobex.sq.bean.respone.reportcates;

public class CatesResponeBean {
    private CatesBody body;

    public CatesBody getBody() {
        return body;
    }

    public void setBody(CatesBody body) {
        this.body = body;
    }
}
