/*
 * Holds one summary entry of an analysis record and is the element type of DataAnalysisData's
 * list. Its scalars match DataAnalysisData's except that isDelete is absent and num is added, and
 * it carries no nested lists. Accessors store and return values unchanged.
 */
package com.telnobex.sq.bean.respone.dataanalysis;

public class DataAnalysisList {

    private String abstracts;
    private String conclusion;
    private String createUserId;
    private String createUserName;
    private String endTime;
    /**
     * Time fields are kept as Strings with no parsing or checking, so a malformed value is stored
     * as it is.
     */
    private String gmtCreate;
    private String gmtModify;
    /**
     * id is a String here, as in DataAnalysisData, and nothing enforces that two entries differ.
     */
    private String id;
    /**
     * num is an int found only in this class, and it reads 0 when never set.
     */
    private int num;
    private String pushTime;
    private String startTime;
    /**
     * status reads 0 when never set, the same as an explicit 0.
     */
    private int status;
    private String title;

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
