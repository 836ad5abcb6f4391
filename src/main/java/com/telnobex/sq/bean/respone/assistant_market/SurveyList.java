/*
 * Holds one survey record: text fields for id, creator, creator name, title and the create and
 * modify timestamps, plus two int fields, isStop and status. Each field sits behind a plain getter
 * and setter with no checks.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class SurveyList {
    private String creator;
    private String creatorName;
    /**
     * Both timestamps are stored exactly as given, with no parsing, so date handling is left to
     * the caller.
     */
    private String gmtCreate;
    private String gmtModified;
    private String id;
    /**
     * An int, not a boolean, so it reads 0 when never set, and any other number passes through
     * unchecked.
     */
    private int isStop;
    private int status;
    private String title;

    public String getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }


    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public int getIsStop() {
        return isStop;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }


    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
