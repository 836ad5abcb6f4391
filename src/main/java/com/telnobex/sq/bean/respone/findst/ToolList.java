/*
 * Plain value holder for one toolList entry. It declares the same fields and accessors as
 * ThinkList but is a separate class with no shared supertype, so values move between the two only
 * by copying each field.
 */
package com.telnobex.sq.bean.respone.findst;

//toolList": []   工具类数据
public class ToolList {

    private String appId;

    /**
     * Holds a nested AuthConfigs, null until set; the getter and setter pass the reference through
     * without copying.
     */
    private AuthConfigs authConfigs;

    /**
     * Like isUse, moduleType and sort, an int with default 0, so an unset value and a real 0 look
     * the same to callers.
     */
    private int cateLevel;

    private String code;

    /**
     * createTime and updateTime stay as Strings; any date arithmetic or ordering needs the caller
     * to parse them first.
     */
    private String createTime;

    private String id;

    private String img;

    private int isUse;

    private int moduleType;

    private String name;

    private String note;

    /**
     * Stored as a String next to id; no lookup or check here ties it to any other entry.
     */
    private String parentId;

    private String redirectCode;

    /**
     * redirectCode and redirectUrl are independent Strings; nothing here requires either to be set
     * or keeps the two consistent.
     */
    private String redirectUrl;

    /**
     * Stored as given; any ordering by this value is done outside this class.
     */
    private int sort;

    private String systemType;

    private String updateTime;

    public String getAppId() {
        return appId;
    }

    public AuthConfigs getAuthConfigs() {
        return authConfigs;
    }

    public int getCateLevel() {
        return cateLevel;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getSort() {
        return sort;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthConfigs(AuthConfigs authConfigs) {
        this.authConfigs = authConfigs;
    }

    public void setCateLevel(int cateLevel) {
        this.cateLevel = cateLevel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRedirectCode(String redirectCode) {
        this.redirectCode = redirectCode;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
