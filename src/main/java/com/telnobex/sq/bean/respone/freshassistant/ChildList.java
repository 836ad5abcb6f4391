/*
 * Tree node with an id, a parent id pid, a name and a flag. Its childList holds nodes of the same
 * type, so trees nest to any depth, and recursive walks must guard against a null childList.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

public class ChildList {
    private List<ChildList> childList;
    private String flag;
    private String id;
    private String name;
    private String pid;

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getFlag() {
        return flag;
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
}
