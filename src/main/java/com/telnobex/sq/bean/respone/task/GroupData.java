/*
 * Wraps a list of GroupDataBean entries, which is null until assigned.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class GroupData {
    private List<GroupDataBean> list;

    public List<GroupDataBean> getList() {
        return list;
    }
}
