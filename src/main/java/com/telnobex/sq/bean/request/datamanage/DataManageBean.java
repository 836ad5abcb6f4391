/*
 * Pairs a DataManaBodyRq with the shared Head to form one data management request.
 */
package com.telnobex.sq.bean.request.datamanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DataManageBean {
    private DataManaBodyRq body;
    private Head head;

    public void setBody(DataManaBodyRq body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
