/*
 * Outer wrapper holding one SelectReportBody; getBody returns null until setBody has been called.
 */
package com.telnobex.sq.bean.respone.selectReportAppList;

public class SelectReportAppListBean {

    private SelectReportBody body;

    public SelectReportBody getBody() {
        return body;
    }

    public void setBody(SelectReportBody body) {
        this.body = body;
    }
}
