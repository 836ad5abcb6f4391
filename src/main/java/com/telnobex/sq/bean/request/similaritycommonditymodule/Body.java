/*
 * Holds the filter and paging fields of one request body: ids, a type, a status code, paging
 * values, a time window and a product-plan code. Each field is read and written only through its
 * getter and setter, with no checks, defaults or conversion, so every field is null until set.
 */
package com.telnobex.sq.bean.request.similaritycommonditymodule;

import java.util.Date;

public class Body {
    /**
     * shopId : 门店ID
     * groupId : 门店所在组ID，如：类型为老板则填写门店组ID即可
     * goodsId : 商品ID
     * type : 筛选类型：目前无筛选
     * status : 推广状态全部:Total,重点推广:Major,重点加推:AddMajor,门店自主推广:Independent,;参数类型不对应,默认全部
     * page : 页数
     * counts : 页长度建议20条
     * beginTime : 起始时间
     * endTime : 结束时间
     * exception : 产品方案全部:Total,量价齐升:Increase,多卖少赚:Sellmore,促销保价:Promotion,低价取胜:Lowprice,其它:Other;参数类型不对应,默认全部
     */

    private String shopId;
    private String groupId;
    private String goodsId;
    private String type;
    private String status;
    /**
     * Page and counts are strings rather than numbers, so a caller wanting the first page of 20
     * sets "1" and "20"; no range is enforced here.
     */
    private String page;
    private String counts;
    /**
     * Both Date fields keep the caller's object by reference, so calling setTime on that Date
     * after setBeginTime moves this window too. Nothing here checks that beginTime comes before
     * endTime.
     */
    private Date beginTime;
    private Date endTime;
    private String exception;

    public Date getBeginTime() {
        return beginTime;
    }

    public String getCounts() {
        return counts;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getException() {
        return exception;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPage() {
        return page;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
