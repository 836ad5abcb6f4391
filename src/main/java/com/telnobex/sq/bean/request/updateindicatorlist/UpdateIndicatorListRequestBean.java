/*
 * Wraps a list of indicator-list entries with the request header from the userinfo package, so one
 * request carries several indicator entries.
 */
package com.telnobex.sq.bean.request.updateindicatorlist;

import com.telnobex.sq.bean.request.userinfo.Head;

import java.util.List;

public class UpdateIndicatorListRequestBean {

    private List<Body> body;
    private Head head;

    public List<Body> getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(List<Body> body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
