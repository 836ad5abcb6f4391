/*
 * Pairs a corp business and region type with the searched business and region types, each searched
 * one kept as text and as an int id, plus an org id, a list of ItemInfo and two int months.
 * Nothing checks that startMonth comes before currMonth or that the ids match their texts.
 */
package com.telnobex.sq.bean.respone.saas.industryprice;

import java.util.List;

public class Result {
    private String corpBizType;
    private String corpRegionType;
    private int currMonth;
    /**
     * Null until setItemList runs; the setter keeps the caller's list, so later edits to it appear
     * here.
     */
    private List<ItemInfo> itemList;
    private String orgId;
    private String searchBizType;
    /**
     * searchBizTypeId and searchBizType are set separately, so they can disagree if only one is
     * updated.
     */
    private int searchBizTypeId;
    private String searchRegionType;
    private int searchRegionTypeId;
    /**
     * Like currMonth, an int that defaults to 0; this class fixes no format for the month number.
     */
    private int startMonth;

    public String getCorpBizType() {
        return corpBizType;
    }

    public String getCorpRegionType() {
        return corpRegionType;
    }

    public int getCurrMonth() {
        return currMonth;
    }

    public List<ItemInfo> getItemList() {
        return itemList;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSearchBizType() {
        return searchBizType;
    }

    public int getSearchBizTypeId() {
        return searchBizTypeId;
    }

    public String getSearchRegionType() {
        return searchRegionType;
    }

    public int getSearchRegionTypeId() {
        return searchRegionTypeId;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setCorpBizType(String corpBizType) {
        this.corpBizType = corpBizType;
    }

    public void setCorpRegionType(String corpRegionType) {
        this.corpRegionType = corpRegionType;
    }

    public void setCurrMonth(int currMonth) {
        this.currMonth = currMonth;
    }

    public void setItemList(List<ItemInfo> itemList) {
        this.itemList = itemList;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSearchBizType(String searchBizType) {
        this.searchBizType = searchBizType;
    }

    public void setSearchBizTypeId(int searchBizTypeId) {
        this.searchBizTypeId = searchBizTypeId;
    }

    public void setSearchRegionType(String searchRegionType) {
        this.searchRegionType = searchRegionType;
    }

    public void setSearchRegionTypeId(int searchRegionTypeId) {
        this.searchRegionTypeId = searchRegionTypeId;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }
}
