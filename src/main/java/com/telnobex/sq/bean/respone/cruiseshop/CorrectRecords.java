/*
 * Holds one correction entry as ten string fields, each with one getter and one setter that pass
 * the value through unchanged.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CorrectRecords {

    /**
     * Flags such as canEdit and isDelete are strings rather than booleans, so callers compare the
     * text themselves and must allow for null.
     */
    private String canEdit;
    private String createUserId;
    private String desc;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String gmtCreate;
    private String id;
    /**
     * Only a string value; nothing here loads or checks what it refers to.
     */
    private String img;
    private String isDelete;
    private String location;
    /**
     * Holds just an identifier string; nothing here loads or checks the record it points to.
     */
    private String problemRecordId;
    private String userName;

    public String getCanEdit() {
        return canEdit;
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

    public String getIsDelete() {
        return isDelete;
    }

    public String getLocation() {
        return location;
    }

    public String getProblemRecordId() {
        return problemRecordId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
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

    public void setIsDelete(String isDelete) {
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
