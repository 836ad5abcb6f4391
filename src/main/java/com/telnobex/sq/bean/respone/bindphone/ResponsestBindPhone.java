/*
 * Wraps a single PhoneBody under the property body, null until setBody runs.
 */
package com.telnobex.sq.bean.respone.bindphone;

public class ResponsestBindPhone {
    private PhoneBody body;

    public PhoneBody getBody() {
        return body;
    }

    public void setBody(PhoneBody body) {
        this.body = body;
    }
}
