/*
 * Carries one entry linked by dutyId, holding content, reply content, type, state and creator
 * text, all as Strings with plain getters and setters.
 */
package com.telnobex.sq.bean.respone.task;

public class Dynamics {
    private String contents;//内容
    /**
     * createTime is raw text; nothing here parses it or checks its format.
     */
    private String createTime;//创建时间
    private String createUser;//创建人
    private String dutyId;//id
    /**
     * id and dutyId are separate fields, so one entry carries both its own id and the dutyId it is
     * linked to.
     */
    private String id;
    private String repContent;
    private String reptype;//类型
    /**
     * stat and reptype are Strings, so this class accepts any text for them, null included.
     */
    private String stat;

    public String getContents() {
        return contents;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getId() {
        return id;
    }

    public String getRepContent() {
        return repContent;
    }

    public String getReptype() {
        return reptype;
    }

    public String getStat() {
        return stat;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRepContent(String repContent) {
        this.repContent = repContent;
    }

    public void setReptype(String reptype) {
        this.reptype = reptype;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
