/*
 * Holds one record of mixed String and int fields behind matching getters and setters, with no
 * logic, validation or required order of calls. The int fields start at 0 and the String fields at
 * null, so a reader cannot tell an unset int from an explicit 0. Each setter stores its argument
 * as given and each getter returns the stored value, so the object is only as consistent as its
 * caller makes it. TaskBody holds one of these through its dutyMain field.
 */
package com.telnobex.sq.bean.request.task;

/**
 * DutyMainTask repeats every field here with the same name and type and adds more, but no
 * inheritance links the two, so a field added here must be added there by hand if they are to stay
 * in step.
 */
public class DutyMain {
    private String categoryId;

    private String contents;

    private String describe;

    private String feedbackTitle;

    private String id;

    /**
     * The int flags from here through ismyself are primitives, so they can never be null and read
     * 0 until set; a caller that needs to mark a flag as not given must track that elsewhere.
     */
    private int isFeedback;

    private int isbycheck;

    private int isbylimit;

    private int isbyoneself;

    private int isbysms;

    private int ismyself;

    /**
     * lmtTime is kept as a String, so no format or range is checked here; whatever text the caller
     * sets is returned unchanged.
     */
    private String lmtTime;

    private String parentId;

    /**
     * requiredCameraPicture and requiredPicture are separate ints; nothing here ties one to the
     * other.
     */
    private int requiredCameraPicture;

    private int requiredPicture;

    private String rptId;

    private String rptName;

    private String rptParam;

    private String rptUrl;

    private String tagName;

    /**
     * urgentType accepts any int value; no range is enforced.
     */
    private int urgentType;

    private String userName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFeedback() {
        return isFeedback;
    }

    public void setIsFeedback(int isFeedback) {
        this.isFeedback = isFeedback;
    }

    public int getIsbycheck() {
        return isbycheck;
    }

    public void setIsbycheck(int isbycheck) {
        this.isbycheck = isbycheck;
    }

    public int getIsbylimit() {
        return isbylimit;
    }

    public void setIsbylimit(int isbylimit) {
        this.isbylimit = isbylimit;
    }

    public int getIsbyoneself() {
        return isbyoneself;
    }

    public void setIsbyoneself(int isbyoneself) {
        this.isbyoneself = isbyoneself;
    }

    public int getIsbysms() {
        return isbysms;
    }

    public void setIsbysms(int isbysms) {
        this.isbysms = isbysms;
    }

    public int getIsmyself() {
        return ismyself;
    }

    public void setIsmyself(int ismyself) {
        this.ismyself = ismyself;
    }

    public String getLmtTime() {
        return lmtTime;
    }

    public void setLmtTime(String lmtTime) {
        this.lmtTime = lmtTime;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getRequiredCameraPicture() {
        return requiredCameraPicture;
    }

    public void setRequiredCameraPicture(int requiredCameraPicture) {
        this.requiredCameraPicture = requiredCameraPicture;
    }

    public int getRequiredPicture() {
        return requiredPicture;
    }

    public void setRequiredPicture(int requiredPicture) {
        this.requiredPicture = requiredPicture;
    }

    public String getRptId() {
        return rptId;
    }

    public void setRptId(String rptId) {
        this.rptId = rptId;
    }

    public String getRptName() {
        return rptName;
    }

    public void setRptName(String rptName) {
        this.rptName = rptName;
    }

    public String getRptParam() {
        return rptParam;
    }

    public void setRptParam(String rptParam) {
        this.rptParam = rptParam;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getUrgentType() {
        return urgentType;
    }

    public void setUrgentType(int urgentType) {
        this.urgentType = urgentType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
