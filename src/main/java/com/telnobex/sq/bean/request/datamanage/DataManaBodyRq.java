/*
 * Gathers the filters and paging of a data management query: category, store and status lists, a
 * time range, ids and a nested DataForm. Each setter stores the reference it is given, so later
 * changes the caller makes to a passed list or form show up here.
 */
package com.telnobex.sq.bean.request.datamanage;

import java.util.List;

public class DataManaBodyRq {
    /**
     * Categories and stores each have two lists, one named for ids and one not; they are set
     * separately and nothing keeps them in step.
     */
    private List<String> categoryIdList;
    private List<String> categoryList;
    private String endTime;
    private DataForm form;
    private String formId;
    private String id;
    /**
     * limit and page are primitive ints, so both stay 0 if their setters are never called.
     */
    private int limit;
    private int page;
    private String startTime;
    private List<String> statusList;
    private List<String> storeIdList;
    private List<String> storeList;

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForm(DataForm form) {
        this.form = form;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }
}
