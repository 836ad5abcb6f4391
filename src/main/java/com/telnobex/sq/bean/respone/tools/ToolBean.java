/*
 * Describes one tool entry: ids, names, codes, links and display settings as Strings, an
 * AuthConfigs object and the int flags isUse, type and userFlag. Only type and typeName can be
 * changed through setters; every other field is read-only here and null or 0 until assigned.
 */
package com.telnobex.sq.bean.respone.tools;

import com.telnobex.sq.bean.respone.findst.AuthConfigs;

public class ToolBean {
    private String appId;
    private AuthConfigs authConfigs;
    private String cateLevel;
    private String code;
    private String descUrl;
    private String id;
    private String img;
    /**
     * isH5 is text, while isUse and userFlag are ints that default to 0, so each check has to
     * match that field's own type.
     */
    private String isH5;
    private int isUse;
    private String moduleType;
    private String name;
    private String parentId;
    private String redirectUrl;
    private String systemType;
    private String titleColor;
    /**
     * type and typeName are the only settable fields, so they can be changed on an existing entry
     * without touching any other value, and they are separate from DataBean's own type.
     */
    private int type;
    private String typeName;
    private int userFlag;

    public String getAppId() {
        return appId;
    }

    public AuthConfigs getAuthConfigs() {
        return authConfigs;
    }

    public String getCateLevel() {
        return cateLevel;
    }

    public String getCode() {
        return code;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsH5() {
        return isH5;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
