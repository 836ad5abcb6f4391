/*
 * Top node of a category tree: it holds code, id, level, name and pid as read-only Strings plus a
 * list of ChildList nodes, which can nest further through their own childList.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class CatesData {
    /**
     * childList is null, not empty, when unset, so a walk must check for null before descending.
     */
    private List<ChildList> childList;
    private String code;
    private String id;
    private String level;
    private String name;
    private String pid;

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
