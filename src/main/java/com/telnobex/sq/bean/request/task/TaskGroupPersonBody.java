/*
 * Holds three independent lists of string group ids behind plain accessors; each setter keeps the
 * list it is given, each getter returns null until set, and nothing checks for duplicates or
 * overlap across the lists.
 */
package com.telnobex.sq.bean.request.task;

import java.util.List;

public class TaskGroupPersonBody {
    private List<String> storeGroupIds;
    private List<String> reportGroupIds;
    private List<String> categroyGroupIds;

    public List<String> getCategroyGroupIds() {
        return categroyGroupIds;
    }

    public void setCategroyGroupIds(List<String> categroyGroupIds) {
        this.categroyGroupIds = categroyGroupIds;
    }

    public List<String> getStoreGroupIds() {
        return storeGroupIds;
    }

    public void setStoreGroupIds(List<String> storeGroupIds) {
        this.storeGroupIds = storeGroupIds;
    }

    public List<String> getReportGroupIds() {
        return reportGroupIds;
    }

    public void setReportGroupIds(List<String> reportGroupIds) {
        this.reportGroupIds = reportGroupIds;
    }
}
