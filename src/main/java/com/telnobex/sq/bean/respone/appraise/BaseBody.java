/*
 * Wraps a BaseData of type T. Its getBody and setBody read and write the field named data.
 */
package com.telnobex.sq.bean.respone.appraise;

public class BaseBody<T> {

    private BaseData<T> data;

    public BaseData<T> getBody() {
        return data;
    }

    public void setBody(BaseData<T> data) {
        this.data = data;
    }
}
