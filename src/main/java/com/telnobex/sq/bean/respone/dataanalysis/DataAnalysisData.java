/*
 * Carries one analysis record as received and sits as the data field of DataAnalysisBody. It holds
 * identifying and descriptive Strings, two int flags and four lists of nested objects. Every time
 * field is a String, so nothing here parses or orders dates. The Items, DataAnalysisList,
 * CategoryIds and ShopIds lists are stored and returned as the same reference the setter was
 * given, so changes made to a list obtained from a getter show up in this object.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

import java.util.List;

public class DataAnalysisData {
    private String id;
    /**
     * gmtCreate, gmtModify, startTime, endTime and pushTime are Strings. Comparing them as text
     * orders them correctly only if every value uses the same fixed-width format.
     */
    private String gmtCreate;
    private String gmtModify;
    private String title;
    private String startTime;
    private String endTime;
    private String abstracts;
    private String conclusion;
    private String createUserId;
    private String createUserName;
    private String pushTime;
    /**
     * isDelete and status are ints with no allowed set of values here. Both read 0 when never set,
     * which looks the same as an explicit 0.
     */
    private int isDelete;
    private int status;
    /**
     * The four list fields are null until set, so callers iterating them must handle null as well
     * as empty.
     */
    private List<Items> items;
    private List<DataAnalysisList> list;
    private List<CategoryIds> categoryIds;
    private List<ShopIds> shopIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public List<DataAnalysisList> getList() {
        return list;
    }

    public void setList(List<DataAnalysisList> list) {
        this.list = list;
    }

    public List<CategoryIds> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<CategoryIds> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<ShopIds> getShopIds() {
        return shopIds;
    }

    public void setShopIds(List<ShopIds> shopIds) {
        this.shopIds = shopIds;
    }
}
