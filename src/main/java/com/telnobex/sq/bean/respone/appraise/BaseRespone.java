/*
 * A generic reply holding a BaseData of type T in its body field.
 */
package com.telnobex.sq.bean.respone.appraise;

public class BaseRespone<T> {
    private BaseData<T> body;

    public BaseData<T> getBody() {
        return body;
    }

    public void setBody(BaseData<T> body) {
        this.body = body;
    }
}
