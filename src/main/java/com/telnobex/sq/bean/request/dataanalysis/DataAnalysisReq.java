/*
 * Wraps a DataAnalysisBody and the shared Head into one request object; neither is checked for
 * null.
 */
package com.telnobex.sq.bean.request.dataanalysis;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DataAnalysisReq {
    private DataAnalysisBody body;
    private Head head;

    public void setBody(DataAnalysisBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
