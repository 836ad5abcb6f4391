/*
 * Recursive tree node with id, name and pid strings, a childList of further MarketChildren nodes
 * and a list of UserTree entries.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import com.telnobex.sq.bean.respone.task.UserTree;
import java.util.List;

public class MarketChildren {
    /**
     * childList has a getter but no setter, unlike id, name, pid and userTree. When it is never
     * filled it is null, so code that walks the tree must check before recursing.
     */
    private List<MarketChildren> childList;
    private String id;
    private String name;
    private String pid;
    private List<UserTree> userTree;

    public List<MarketChildren> getChildList() {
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

    public List<UserTree> getUserTree() {
        return userTree;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are visible through
     * getUserTree.
     */
    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }
}
