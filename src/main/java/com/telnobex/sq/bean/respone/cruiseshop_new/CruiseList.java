/*
 * Describes one record node that can nest further records of the same type through its list field,
 * so a single instance can carry a tree of any depth. Its fields are Strings apart from two int
 * fields, and the accessors store and return values unchanged. Because the class is Serializable
 * and children share its type, serializing a root also serializes every node reachable through
 * list, provided the list implementation itself is serializable.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;
import java.util.List;

public class CruiseList implements Serializable {
    private String categoryNames;
    private String correction;
    private String createUserId;
    private String desc;
    private String gmtCreate;
    private String id;
    private String img;
    /**
     * An int, so it reads 0 when never set, and a missing value cannot be told apart from an
     * explicit 0.
     */
    private int isDelete;
    private String itemsId;
    /**
     * Child records of this same type. Null means no child list was set, while an empty list means
     * one was set with no entries, so a tree walk must check for null before iterating.
     */
    private List<CruiseList> list;
    private String location;
    private String mainId;
    private String problemRecordId;
    private String status;
    private String storeName;
    private String timeRange;
    /**
     * Like isDelete, this reads 0 when never assigned.
     */
    private int type;
    private  String userName;
    public String getCategoryNames() {
        return categoryNames;
    }

    public String getCorrection() {
        return correction;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDesc() {
        return desc;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getItemsId() {
        return itemsId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this node's children.
     */
    public List<CruiseList> getList() {
        return list;
    }

    public String getMainId() {
        return mainId;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setList(List<CruiseList> list) {
        this.list = list;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
}
