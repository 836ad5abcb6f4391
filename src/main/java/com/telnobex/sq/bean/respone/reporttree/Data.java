/*
 * Describes one node of a report tree that nests through children and carries ids, codes and names
 * for itself and its parent, link fields, tags and a collect flag. It implements MultiItemEntity
 * from com.chad.library, whose getItemType tells a multi-type list adapter which view type an item
 * has; here every instance reports type 0, so all nodes share one view type regardless of depth or
 * content.
 */
package com.telnobex.sq.bean.respone.reporttree;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class Data implements MultiItemEntity {
    private String CYid;
    private String cate_level;
    /**
     * children is null until set; setChildren stores the list reference it is given, so later
     * changes to that list show through getChildren.
     */
    private List<Data> children;
    private String code;
    private String component;
    /**
     * count starts at 0 rather than null, so getCount on a fresh instance unboxes safely, but
     * setCount(null) brings back a null that throws when auto-unboxed to int.
     */
    private Integer count = 0;
    private String id;
    private String img;
    /**
     * isCollect is an int with no setter, so it stays 0 unless assigned outside these methods.
     */
    private int isCollect;
    /**
     * isH5 is a String, not a boolean, so checks on it compare text.
     */
    private String isH5;
    private String name;
    private String note;
    private String parentCode;
    private String parentId;
    private String parentName;
    /**
     * redirectCode has a getter but no setter, unlike redirectUrl, which has both.
     */
    private String redirectCode;
    private String redirectUrl;
    /**
     * tagNames, like component, is readable only; no setter exists for either.
     */
    private List<String> tagNames;

    public String getCYid() {
        return CYid;
    }

    public String getCate_level() {
        return cate_level;
    }

    public List<Data> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getComponent() {
        return component;
    }

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getIsH5() {
        return isH5;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setCYid(String CYid) {
        this.CYid = CYid;
    }

    public void setCate_level(String cate_level) {
        this.cate_level = cate_level;
    }

    public void setChildren(List<Data> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Returns the constant 0 for every node, whatever its depth or fields, so a multi-type adapter
     * treats all nodes as one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
