/*
 * Wraps a single DataBody as the outermost layer; body reads null until set.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataManageBean {

    private DataBody body;

    public DataBody getBody() {
        return body;
    }

    public void setBody(DataBody body) {
        this.body = body;
    }
}
