/*
 * Models one node of a tree: each node carries its own id, pid, name, level and text, a list of
 * further ChildList nodes below it, and a list of UserTree entries. A walker descends by calling
 * getChildList on each node in turn; depth is limited only by the data, and a node whose list is
 * null or empty has nothing below it.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class ChildList {
    private int apptocount;
    /**
     * This self-referencing list makes the type recursive; recursive traversal needs a null check,
     * since the field stays null until setChildList is called.
     */
    private List<ChildList> childList;
    private String contents;
    private String crtUserId;
    private String crtUserName;
    private String id;
    /**
     * isUserAuth and ismyself are ints rather than booleans, and they default to 0 when not set.
     */
    private int isUserAuth;
    private int ismyself;
    /**
     * level is stored as given and is not checked against the depth at which the node actually
     * sits.
     */
    private int level;
    private String name;
    private String pid;
    private String pointName;
    private List<UserTree> userTree;

    public int getApptocount() {
        return apptocount;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    public String getContents() {
        return contents;
    }

    public String getCrtUserId() {
        return crtUserId;
    }

    public String getCrtUserName() {
        return crtUserName;
    }

    public String getId() {
        return id;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public int getIsmyself() {
        return ismyself;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPointName() {
        return pointName;
    }

    public List<UserTree> getUserTree() {
        return userTree;
    }

    public void setApptocount(int apptocount) {
        this.apptocount = apptocount;
    }

    public void setChildList(List<ChildList> childList) {
        this.childList = childList;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCrtUserId(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public void setCrtUserName(String crtUserName) {
        this.crtUserName = crtUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public void setIsmyself(int ismyself) {
        this.ismyself = ismyself;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }
}
