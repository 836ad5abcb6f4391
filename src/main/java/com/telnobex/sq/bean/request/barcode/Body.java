/*
 * Holds the parameters of a barcode query as a mutable holder: barcode, goods id, category type,
 * organisation, user, system type, app version and paging. Its accessors only store and return
 * values.
 */
package com.telnobex.sq.bean.request.barcode;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Body {
    /**
     * appCurrentVersion, limit and page are primitive ints, so an unset value reads as 0 and null
     * cannot be held, which means an explicit 0 looks the same as no value.
     */
    private int appCurrentVersion;
    /**
     * The annotation fixes the JSON key to barCode, the same as the field name, and it is the only
     * annotated field here.
     */
    @JsonProperty("barCode")
    private String barCode;

    private String cateType;
    private String goodsid;
    /**
     * isWechatPush is a String rather than a boolean, so any text the caller sets is kept with no
     * conversion or check.
     */
    private String isWechatPush;
    private int limit;

    private String orgId;
    private int page;
    private String systemType;
    private String userId;
    private String userNameDefined;

    public int getAppCurrentVersion() {
        return appCurrentVersion;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getCateType() {
        return cateType;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getIsWechatPush() {
        return isWechatPush;
    }

    public int getLimit() {
        return limit;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPage() {
        return page;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public void setAppCurrentVersion(int appCurrentVersion) {
        this.appCurrentVersion = appCurrentVersion;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setIsWechatPush(String isWechatPush) {
        this.isWechatPush = isWechatPush;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNameDefined(String userNameDefined) {
        this.userNameDefined = userNameDefined;
    }
}
