/*
 * Broad request body with string identifiers and time bounds, lists of category and store ids, and
 * Integer limit, type and page values. Each accessor only stores or returns its field, so an unset
 * value reads back as null and lists are held by reference. Several keys are pinned for Jackson
 * with JsonProperty, and the rest take the names Jackson derives from the accessors.
 */
package com.telnobex.sq.bean.request.commonreport;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Body {
    /**
     * The goodsId accessors appear before the field is declared further down; Java allows this, so
     * the field's position has no effect.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The time bounds are plain strings, and their format and order are left to whoever sets and
     * reads them.
     */
    private String startTime;
    private String endTime;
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


    private String functionListId;
    /**
     * 前端请求流水号
     */
    @JsonProperty("askKey")
    private String askKey;
    private String inventoryId;
    @JsonProperty("paramChr")
    private String paramChr;
    @JsonProperty("isNew")
    private String isNew;

    /**
     * setCategoryIds and setStoreIds keep the caller's list object, so later changes to that list
     * show through the getters.
     */
    private List<String> categoryIds;
    private String storeId;
    private List<String> storeIds;
    /**
     * A boxed Integer lets null mean "not sent". Unboxing getLimit, getType or getPage into an int
     * while the value is null throws NullPointerException.
     */
    private Integer limit;
    private Integer type;

    private Integer page;

    private String goodsId;

    @JsonProperty("title")
    private String title;

    public String getFunctionListId() {
        return functionListId;
    }

    public void setFunctionListId(String functionListId) {
        this.functionListId = functionListId;
    }

    public String getAskKey() {
        return askKey;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getParamChr() {
        return paramChr;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<String> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
