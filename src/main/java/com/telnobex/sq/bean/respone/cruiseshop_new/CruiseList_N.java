/*
 * Carries the flat fields of a single record, with no nested child list, and each accessor pair
 * stores or returns its field unchanged.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

/**
 * Unlike CruiseList it does not implement Serializable, so instances cannot go through Java object
 * serialization, not even inside a Serializable holder.
 */
public class CruiseList_N {
    private String createUserId;
    private String desc;
    private String gmtCreate;
    private String id;
    private String img;
    /**
     * A primitive int, so an unset value reads 0 rather than null.
     */
    private int isDelete;
    private String location;
    private String problemRecordId;
    private String userName;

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

    /**
     * Returns null until setLocation has been called, and the same holds for every String field
     * here.
     */
    public String getLocation() {
        return location;
    }

    public String getProblemRecordId() {
        return problemRecordId;
    }

    public String getUserName() {
        return userName;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProblemRecordId(String problemRecordId) {
        this.problemRecordId = problemRecordId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
