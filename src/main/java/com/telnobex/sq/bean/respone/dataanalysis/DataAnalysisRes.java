/*
 * Outermost wrapper whose single field, the DataAnalysisBody, is read and written through getBody
 * and setBody.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

public class DataAnalysisRes {
    private DataAnalysisBody body;

    public DataAnalysisBody getBody() {
        return body;
    }

    public void setBody(DataAnalysisBody body) {
        this.body = body;
    }
}
