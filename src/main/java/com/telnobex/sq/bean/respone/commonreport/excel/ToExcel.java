/*
 * Wraps one ExcelBody under a single body field with a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.commonreport.excel;

public class ToExcel {

    private ExcelBody body;

    public ExcelBody getBody() {
        return body;
    }

    public void setBody(ExcelBody body) {
        this.body = body;
    }
}
