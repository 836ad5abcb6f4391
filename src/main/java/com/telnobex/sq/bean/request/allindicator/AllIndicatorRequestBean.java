/*
 * Holds only a Head, which is this package's own token-and-user header, and no Body.
 */
package com.telnobex.sq.bean.request.allindicator;

public class AllIndicatorRequestBean {
    private Head head;

    public void setHead(Head head) {
        this.head = head;
    }
}
