/*
 * Mutable holder for fifteen values, twelve Strings and three Integers, each exposed through a
 * plain getter and setter without checks. Because the numeric fields are wrapper types, an unset
 * value stays null instead of defaulting to 0.
 */
package com.telnobex.sq.bean.request.problemremind;

public class ProblemRemindBody {
    private String concatType;
    private String detail;
    private String id;
    private String img;
    /**
     * isConfig, limit and page are Integer, so assigning one to an int variable auto-unboxes it
     * and throws NullPointerException when the field was never set.
     */
    private Integer isConfig;
    private Integer limit;
    private String modelId;
    private String orgId;
    /**
     * os, osVersion and sqVersion are free-form strings; no version format is parsed or compared
     * here.
     */
    private String os;
    private String osVersion;
    private Integer page;
    private String sqVersion;
    /**
     * status and typeId are kept as text, and nothing restricts them to a known set of values.
     */
    private String status;
    private String typeId;
    private String userId;

    public String getConcatType() {
        return this.concatType;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public Integer getIsConfig() {
        return this.isConfig;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public String getModelId() {
        return this.modelId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getOs() {
        return this.os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public Integer getPage() {
        return this.page;
    }

    public String getSqVersion() {
        return this.sqVersion;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setConcatType(String concatType) {
        this.concatType = concatType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsConfig(Integer isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * Any Integer is stored, including null, zero or a negative number, so callers that page
     * through results must apply their own bounds.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSqVersion(String sqVersion) {
        this.sqVersion = sqVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
