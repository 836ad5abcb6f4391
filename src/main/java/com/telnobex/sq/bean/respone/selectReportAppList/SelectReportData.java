/*
 * Flat record for one entry of the report app list, usable directly as an item in a multi-type
 * adapter through MultiItemEntity. Fields are read and written only through plain getters and
 * setters, and the sole logic is the fixed item type.
 */
package com.telnobex.sq.bean.respone.selectReportAppList;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implementing MultiItemEntity lets an adapter from the com.chad.library base adapter package ask
 * each item for its view type.
 */
public class SelectReportData implements MultiItemEntity {
    /**
     * children : ["string"]
     * name : string
     * code : string
     * redirectCode : string
     * component : string
     * parentId : string
     * id : string
     */

    @Override
    public int getItemType() {
        // Always 0, so every entry uses whichever layout the adapter has registered for type 0.
        return 0;
    }

    private String name;
    private String code;
    private String redirectCode;
    private String component;
    private String parentId;
    private String id;
    /**
     * Child entries are plain strings, not nested SelectReportData objects, as the comment above
     * also shows; null until set.
     */
    private List<String> children;
    private String img;
    /**
     * Int fields such as parentSort, cateLevel and counts read 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int parentSort;
    /**
     * tagIds and tagNames are independent lists; nothing here keeps them the same length or in
     * matching order.
     */
    private List<String> tagIds;
    private List<String> tagNames;
    private int cateLevel;
    private int counts;
    private String redirectUrl;
    /**
     * A String rather than a boolean, so callers compare its text.
     */
    private String isCollect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public void setRedirectCode(String redirectCode) {
        this.redirectCode = redirectCode;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getParentSort() {
        return parentSort;
    }

    public void setParentSort(int parentSort) {
        this.parentSort = parentSort;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public int getCateLevel() {
        return cateLevel;
    }

    public void setCateLevel(int cateLevel) {
        this.cateLevel = cateLevel;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
