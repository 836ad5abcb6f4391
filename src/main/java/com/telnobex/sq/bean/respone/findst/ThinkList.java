/*
 * Plain value holder for one thinkList entry. Its fields and accessors match ToolList name for
 * name, but the two classes share no supertype, so code handling both must treat them separately
 * or copy between them.
 */
package com.telnobex.sq.bean.respone.findst;

//"thinkList": []   思考类数据
public class ThinkList {

    private String appId;

    /**
     * Nested object, null until set; the getter returns the stored reference, so changes made
     * through it show up in this entry.
     */
    private AuthConfigs authConfigs;

    /**
     * cateLevel, isUse, moduleType and sort are primitive ints, so a missing value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int cateLevel;

    private String code;

    /**
     * Dates are held as raw Strings with no parsing or format check, so comparing them orders them
     * by text, not by time.
     */
    private String createTime;

    /**
     * id and parentId are both Strings, so linking an entry to its parent is a string comparison
     * the caller must do; nothing here checks that the parent exists.
     */
    private String id;

    private String img;

    private int isUse;

    private int moduleType;

    private String name;

    private String note;

    private String parentId;

    private String redirectCode;

    private String redirectUrl;

    /**
     * Only stored; the class does no ordering, so any sorting by this value happens in the caller.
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
