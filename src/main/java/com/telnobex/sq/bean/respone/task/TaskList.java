/*
 * Holds one task record as a plain mutable bean. Every field is private, and each public getter or
 * setter reads or writes one field directly, with no checks, conversion or derived values. The int
 * counters and feedbackType default to 0 when never set, while all String and List fields default
 * to null. Three attachment slots are kept as separate name/type/url fields alongside the files
 * list, and some text is split across near-identical fields. Nothing is shared beyond the object
 * itself, so the accessors may be called in any order.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskList {

    /**
     * The int fields stay 0 when their setter is never called, so a stored 0 can't be told apart
     * from a value that was never supplied.
     */
    private int replaycount;
    private int trendscount;
    private int feedbackType;
    private String filesUrl;
    private String fileImages;
    /**
     * Slot 1 of three fixed attachment slots. filename1, filetype1 and fileurl1 are set and read
     * independently, so nothing keeps the three parts of a slot in step.
     */
    private String filename1;
    private String filetype1;
    private String fileurl1;
    private String filename2;
    private String filetype2;
    private String fileurl2;
    private String filename3;
    private String filetype3;
    private String fileurl3;
    private String finalStat;
    private String finalType;
    private String ismyself;
    /**
     * Lower-case int num is written only by setNum(int) and has no getter. getNum() returns the
     * separate String field Num instead.
     */
    private int num;
    /**
     * The list fields hold whatever reference their setter was given, null included. Their getters
     * hand back that same list, so edits made through either side show up in this object.
     */
    private List<Dynamics> dynamics;
    private List<FeedbackOptionsBean> feedbackOptions;
    private List<Files> files;

    /**
     * This overload fills num, not Num. After setNum(5), getNum() still returns the String last
     * passed to setNum(String), or null if that was never called.
     */
    public void setNum(int num){
        this.num = num;
    }

    private String userName;
    /**
     * Capitalised Num is a distinct field from num, because Java names are case-sensitive. Only
     * Num is returned by getNum().
     */
    private String Num;
    private String userStat;
    private String feedbackTitle;
    /**
     * content and contents are unrelated fields, so setting one never fills the other.
     */
    private String content;
    /**
     * Time values such as createTime, gmtCreate, limitTime and crtTime are kept as raw Strings,
     * with no parsing or format check here.
     */
    private String createTime;
    private String createUser;
    private String donTime;
    private String donWeek;
    private String dutyId;
    private String gmtCreate;
    private String id;
    /**
     * Flag-like values such as isDelay, stat and urgentType are Strings, so comparisons need
     * equals(); == would compare references.
     */
    private String isDelay;
    private String limitTime;
    private String limitWeek;
    private String mainId;
    private String serialId;
    private String stat;
    private String title;
    private String roleName;
    private String addType;
    /**
     * repContent and repcontent differ only in letter case and are stored apart. Each has its own
     * accessor pair, so a caller must read the one its data was written to.
     */
    private String repContent;
    private String crtTime;
    private String crtUserId;
    private String reptype;
    private String contents;
    private String repcontent;
    private String categoryId;
    private String urgentType;

    /**
     * Overload resolution follows the argument's static type. setNum("5") lands in Num, which
     * getNum() returns, while setNum(5) goes to num.
     */
    public void setNum(String Num){
        this.Num = Num;
    }


    public int getReplaycount() {
        return replaycount;
    }

    public int getTrendscount() {
        return trendscount;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getFilesUrl() {
        return filesUrl;
    }

    public String getFileImages() {
        return fileImages;
    }

    public String getFilename1() {
        return filename1;
    }

    public String getFiletype1() {
        return filetype1;
    }

    public String getFileurl1() {
        return fileurl1;
    }

    public String getFilename2() {
        return filename2;
    }

    public String getFiletype2() {
        return filetype2;
    }

    public String getFileurl2() {
        return fileurl2;
    }

    public String getFilename3() {
        return filename3;
    }

    public String getFiletype3() {
        return filetype3;
    }

    public String getFileurl3() {
        return fileurl3;
    }

    public String getFinalStat() {
        return finalStat;
    }

    public String getFinalType() {
        return finalType;
    }

    public String getIsmyself() {
        return ismyself;
    }

    /**
     * Reads only the String Num, so a number set through setNum(int) is never visible here.
     */
    public String getNum() {
        return Num;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setDynamics is called.
     */
    public List<Dynamics> getDynamics() {
        return dynamics;
    }

    public List<FeedbackOptionsBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    public List<Files> getFiles() {
        return files;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDonTime() {
        return donTime;
    }

    public String getDonWeek() {
        return donWeek;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getIsDelay() {
        return isDelay;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getLimitWeek() {
        return limitWeek;
    }

    public String getMainId() {
        return mainId;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getStat() {
        return stat;
    }

    public String getTitle() {
        return title;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAddType() {
        return addType;
    }

    /**
     * Returns the camel-case repContent; text stored with setRepcontent is read by getRepcontent
     * instead.
     */
    public String getRepContent() {
        return repContent;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public String getCrtUserId() {
        return crtUserId;
    }

    public String getReptype() {
        return reptype;
    }

    public String getContents() {
        return contents;
    }

    public String getRepcontent() {
        return repcontent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getUrgentType() {
        return urgentType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserStat() {
        return userStat;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setCrtUserId(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen through
     * getDynamics().
     */
    public void setDynamics(List<Dynamics> dynamics) {
        this.dynamics = dynamics;
    }

    public void setFeedbackOptions(List<FeedbackOptionsBean> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setFileImages(String fileImages) {
        this.fileImages = fileImages;
    }

    public void setFilename1(String filename1) {
        this.filename1 = filename1;
    }

    public void setFilename2(String filename2) {
        this.filename2 = filename2;
    }

    public void setFilename3(String filename3) {
        this.filename3 = filename3;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }

    public void setFilesUrl(String filesUrl) {
        this.filesUrl = filesUrl;
    }

    public void setFiletype1(String filetype1) {
        this.filetype1 = filetype1;
    }

    public void setFiletype2(String filetype2) {
        this.filetype2 = filetype2;
    }

    public void setFiletype3(String filetype3) {
        this.filetype3 = filetype3;
    }

    public void setFileurl1(String fileurl1) {
        this.fileurl1 = fileurl1;
    }

    public void setFileurl2(String fileurl2) {
        this.fileurl2 = fileurl2;
    }

    public void setFileurl3(String fileurl3) {
        this.fileurl3 = fileurl3;
    }

    public void setFinalStat(String finalStat) {
        this.finalStat = finalStat;
    }

    public void setFinalType(String finalType) {
        this.finalType = finalType;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelay(String isDelay) {
        this.isDelay = isDelay;
    }

    public void setIsmyself(String ismyself) {
        this.ismyself = ismyself;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setLimitWeek(String limitWeek) {
        this.limitWeek = limitWeek;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRepContent(String repContent) {
        this.repContent = repContent;
    }

    public void setRepcontent(String repcontent) {
        this.repcontent = repcontent;
    }

    /**
     * No range check is made, so a negative or any other int is stored as given.
     */
    public void setReplaycount(int replaycount) {
        this.replaycount = replaycount;
    }

    public void setReptype(String reptype) {
        this.reptype = reptype;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrendscount(int trendscount) {
        this.trendscount = trendscount;
    }

    public void setUrgentType(String urgentType) {
        this.urgentType = urgentType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStat(String userStat) {
        this.userStat = userStat;
    }

}
