/*
 * Pairs a request Head with an EvaluateReportBean body, so an evaluation can be sent together with
 * its header.
 */
package com.telnobex.sq.bean.respone.appraise;

import com.telnobex.sq.bean.request.userinfo.Head;

public class EvaluateRequest {

    private EvaluateReportBean body;

    private Head  head;

    public EvaluateReportBean getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(EvaluateReportBean body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
