/*
 * Holds one record's many values, each stored exactly as given, with no checks, parsing or
 * cross-field rules, plus a nested list of TaskList entries. Counts and flags are split between
 * int fields, which read as 0 when unset, and String fields, which read as null, so callers must
 * know each field's type before comparing or summing. TaskData carries one of these through
 * getSqDutyMain. Some names, such as replaycount and trendscount, recur there with a different
 * type.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class SqDutyMain {
    /**
     * An int count, while the similarly named copytocount, finishCount, replaycount and
     * trendscount are Strings; mixing them needs Integer.parseInt or similar on the String side.
     */
    private int apptocount;
    private String categoryId;
    private String categoryName;
    /**
     * Times and weeks such as chkTime, crtTime and crtWeek are plain text; nothing here pairs a
     * week with its time or checks a format.
     */
    private String chkTime;
    private String chkUserId;
    private String contents;
    private String copyName;
    private String copytocount;
    private String crtTime;
    private String crtUserId;
    private String crtUserName;
    private String crtWeek;
    private String describe;
    /**
     * Text like the other time fields; nothing ties it to lmtTime or LimitWeek, and each is set on
     * its own.
     */
    private String distanceLimitTime;
    private String donTime;
    private String donUserId;
    private String donWeek;
    /**
     * Feedback settings are ints defaulting to 0; no setter bounds them, so a negative
     * feedbackImageLimit or feedbackCount is stored as given.
     */
    private int feedbackCount;
    private int feedbackImageLimit;
    private String feedbackTitle;
    private int feedbackType;
    /**
     * finishCount is text, so comparing two counts as Strings goes by characters:
     * "10".compareTo("9") is negative, which puts 10 before 9, whereas parsing first gives 10 > 9.
     */
    private String finishCount;
    private String finishTime;
    private String id;
    /**
     * The is-prefixed flags are ints, not booleans, so any int may be stored; their getters are
     * named getIsFeedback, getIsbycheck and so on rather than the boolean is-form.
     */
    private int isFeedback;
    private int isbycheck;
    private int isbylimit;
    private int isbyoneself;
    private int isbysms;
    private int ismyself;
    private String lmtTime;
    /**
     * Shares its name and int type with TaskData's nodeCount, but the two are separate fields,
     * each set independently.
     */
    private int nodeCount;
    private String parentId;
    private String parentName;
    /**
     * Held as text here, while TaskData keeps replaycount and trendscount as ints, so copying
     * between the two needs a conversion in one direction or the other.
     */
    private String replaycount;
    private int requiredCameraPicture;
    private int requiredPicture;
    private String rptId;
    private String rptName;
    /**
     * rptId, rptName, rptParam and rptUrl are held as raw text; rptUrl is not parsed or checked,
     * so an empty or malformed value is stored unchanged.
     */
    private String rptParam;
    private String rptUrl;
    /**
     * An int here, while MapPosition keeps its serialId as a String.
     */
    private int serialId;
    /**
     * stat and urgentType are ints with no range check; unset, they read 0.
     */
    private int stat;
    private String tagName;
    private String trendscount;
    private int urgentType;
    /**
     * userPlanTime and userPlanWeek, like the other time and week pairs, are independent Strings.
     */
    private String userPlanTime;
    private String userPlanWeek;
    /**
     * Holds the list reference passed to setList. It is null until set, and the getter returns
     * that same list, so changes made through either side are seen by both.
     */
    private List<TaskList> list;
    private String pointName;
    /**
     * The field name starts with an upper-case letter, while its accessors getLimitWeek and
     * setLimitWeek follow the JavaBeans property name limitWeek. Code that matches by field name
     * sees LimitWeek; code that matches by accessor sees limitWeek.
     */
    private String LimitWeek;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getApptocount() {
        return apptocount;
    }

    public String getChkTime() {
        return chkTime;
    }

    public String getChkUserId() {
        return chkUserId;
    }

    public String getContents() {
        return contents;
    }

    public String getCopyName() {
        return copyName;
    }

    public String getCopytocount() {
        return copytocount;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public String getCrtUserId() {
        return crtUserId;
    }

    public String getCrtUserName() {
        return crtUserName;
    }

    public String getCrtWeek() {
        return crtWeek;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDistanceLimitTime() {
        return distanceLimitTime;
    }

    public String getDonTime() {
        return donTime;
    }

    public String getDonUserId() {
        return donUserId;
    }

    public String getDonWeek() {
        return donWeek;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public int getFeedbackImageLimit() {
        return feedbackImageLimit;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public int getIsFeedback() {
        return isFeedback;
    }

    public int getIsbycheck() {
        return isbycheck;
    }

    public int getIsbylimit() {
        return isbylimit;
    }

    public int getIsbyoneself() {
        return isbyoneself;
    }

    public int getIsbysms() {
        return isbysms;
    }

    public int getIsmyself() {
        return ismyself;
    }

    /**
     * Reads the capitalized LimitWeek field; this is the only accessor pair whose field name
     * differs from its property name.
     */
    public String getLimitWeek() {
        return LimitWeek;
    }

    public String getLmtTime() {
        return lmtTime;
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getReplaycount() {
        return replaycount;
    }

    public int getRequiredCameraPicture() {
        return requiredCameraPicture;
    }

    public int getRequiredPicture() {
        return requiredPicture;
    }

    public String getRptId() {
        return rptId;
    }

    public String getRptName() {
        return rptName;
    }

    public String getRptParam() {
        return rptParam;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public int getSerialId() {
        return serialId;
    }

    public int getStat() {
        return stat;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTrendscount() {
        return trendscount;
    }

    public int getUrgentType() {
        return urgentType;
    }

    public String getUserPlanTime() {
        return userPlanTime;
    }

    public String getUserPlanWeek() {
        return userPlanWeek;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the returned list changes this
     * object's content; it returns null if setList was never called.
     */
    public List<TaskList> getList() {
        return list;
    }

    public void setApptocount(int apptocount) {
        this.apptocount = apptocount;
    }

    public void setChkTime(String chkTime) {
        this.chkTime = chkTime;
    }

    public void setChkUserId(String chkUserId) {
        this.chkUserId = chkUserId;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    public void setCopytocount(String copytocount) {
        this.copytocount = copytocount;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setCrtUserId(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public void setCrtUserName(String crtUserName) {
        this.crtUserName = crtUserName;
    }

    public void setCrtWeek(String crtWeek) {
        this.crtWeek = crtWeek;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDistanceLimitTime(String distanceLimitTime) {
        this.distanceLimitTime = distanceLimitTime;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public void setDonUserId(String donUserId) {
        this.donUserId = donUserId;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public void setFeedbackImageLimit(int feedbackImageLimit) {
        this.feedbackImageLimit = feedbackImageLimit;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFeedback(int isFeedback) {
        this.isFeedback = isFeedback;
    }

    public void setIsbycheck(int isbycheck) {
        this.isbycheck = isbycheck;
    }

    public void setIsbylimit(int isbylimit) {
        this.isbylimit = isbylimit;
    }

    public void setIsbyoneself(int isbyoneself) {
        this.isbyoneself = isbyoneself;
    }

    public void setIsbysms(int isbysms) {
        this.isbysms = isbysms;
    }

    public void setIsmyself(int ismyself) {
        this.ismyself = ismyself;
    }

    /**
     * Stores into LimitWeek with no check, so a null argument clears it.
     */
    public void setLimitWeek(String limitWeek) {
        this.LimitWeek = limitWeek;
    }

    public void setLmtTime(String lmtTime) {
        this.lmtTime = lmtTime;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setReplaycount(String replaycount) {
        this.replaycount = replaycount;
    }

    public void setRequiredCameraPicture(int requiredCameraPicture) {
        this.requiredCameraPicture = requiredCameraPicture;
    }

    public void setRequiredPicture(int requiredPicture) {
        this.requiredPicture = requiredPicture;
    }

    public void setRptId(String rptId) {
        this.rptId = rptId;
    }

    public void setRptName(String rptName) {
        this.rptName = rptName;
    }

    public void setRptParam(String rptParam) {
        this.rptParam = rptParam;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    /**
     * Takes an int, so a text serial such as MapPosition's must be parsed before it can be passed
     * here.
     */
    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTrendscount(String trendscount) {
        this.trendscount = trendscount;
    }

    public void setUrgentType(int urgentType) {
        this.urgentType = urgentType;
    }

    public void setUserPlanTime(String userPlanTime) {
        this.userPlanTime = userPlanTime;
    }

    public void setUserPlanWeek(String userPlanWeek) {
        this.userPlanWeek = userPlanWeek;
    }

    /**
     * Keeps the caller's list reference as is, so a later change the caller makes to that list is
     * visible through getList.
     */
    public void setList(List<TaskList> list) {
        this.list = list;
    }
}
