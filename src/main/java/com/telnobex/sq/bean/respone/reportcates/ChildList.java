/*
 * One node of a category tree that nests through its own childList, so a full walk needs recursion
 * or a stack. shopId is readable but not settable, while code and level can be set but have no
 * getters, so values written through those two setters cannot be read back here.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class ChildList {
    /**
     * childList is null until assigned, so a recursive walk must check for null before descending
     * into a node.
     */
    private List<ChildList> childList;
    private String code;
    private String id;
    private String level;
    private String name;
    private String pid;
    private String shopId;

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
