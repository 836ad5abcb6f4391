/*
 * Gathers many optional values in one object, among them recipient and copy id lists with add and
 * delete variants, dates, paging numbers, ids, file lists, a DutyMain and a Feedback, each behind
 * its own getter and setter with no logic. Fields are declared in scattered places between the
 * accessors, but Java resolves them regardless of order, so a method may use a field declared
 * below it. No field depends on another and no call order is needed; any field not set stays null,
 * including page, limit and reptype, which are boxed Integer rather than int.
 */
package com.telnobex.sq.bean.request.task;

import java.util.List;

public class TaskBody {

    private List<String> assignList;
    private List<String> duplicateList;
    /**
     * endDate and beginDate are Strings, so no check ensures beginDate falls before endDate or
     * that either parses as a date.
     */
    private String endDate;
    private String dutyId;
    private String categoryId;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    private String mainId;

    /**
     * fileList holds FileList entries while files holds Files entries; the two lists are
     * independent and may both be set.
     */
    public List<FileList> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileList> fileList) {
        this.fileList = fileList;
    }

    private List<FileList> fileList;


    public String getHastenNames() {
        return hastenNames;
    }

    public void setHastenNames(String hastenNames) {
        this.hastenNames = hastenNames;
    }

    private String hastenNames;

    public List<FeedbackFileList> getFeedbackFileList() {
        return feedbackFileList;
    }

    public void setFeedbackFileList(List<FeedbackFileList> feedbackFileList) {
        this.feedbackFileList = feedbackFileList;
    }

    /**
     * feedbackFileList uses the FeedbackFileList type, apart from both fileList and files, so
     * three separate attachment lists can be carried at once.
     */
    private List<FeedbackFileList> feedbackFileList;
    private String userName;
    private String id;
    private List<Files> files;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;
    /**
     * page and limit are Integer, so callers can leave them null; unboxing either into an int
     * while it is null throws NullPointerException.
     */
    private Integer page;
    private Integer limit;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * categoryIds and categoryId coexist, and setting the list leaves the single id untouched; the
     * same holds for ids versus id and userIds versus userId.
     */
    private List<String> categoryIds;
    private List<String> userIds;




    private String configCode;
    private String beginDate;

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getEndCrtTime() {
        return endCrtTime;
    }

    public void setEndCrtTime(String endCrtTime) {
        this.endCrtTime = endCrtTime;
    }

    public String getStartCrtTime() {
        return startCrtTime;
    }

    public void setStartCrtTime(String startCrtTime) {
        this.startCrtTime = startCrtTime;
    }

    /**
     * endCrtTime and startCrtTime are separate from beginDate and endDate; setting one pair does
     * not fill the other.
     */
    private String endCrtTime;
    private String startCrtTime;


    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * stat is kept as free text; no set of allowed values is enforced.
     */
    private String stat;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    private List<String> ids;

    public String getTransferUserName() {
        return transferUserName;
    }

    public void setTransferUserName(String transferUserName) {
        this.transferUserName = transferUserName;
    }

    public String getTransferUserId() {
        return transferUserId;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    /**
     * transferUserName and transferUserId are set independently; nothing checks that both are
     * present or that they agree.
     */
    private String transferUserName;
    private String transferUserId;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getReptype() {
        return reptype;
    }

    public void setReptype(Integer reptype) {
        this.reptype = reptype;
    }

    /**
     * reptype is a boxed Integer and may be null, unlike the primitive ints in DutyMain.
     */
    private Integer reptype;
    /**
     * list is stored separately from ids, userIds and the other id lists, and setting one never
     * fills another.
     */
    private List<String> list;

    public String getPlnTime() {
        return plnTime;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    private String plnTime;


    public String getRepcontent() {
        return repcontent;
    }

    public void setRepcontent(String repcontent) {
        this.repcontent = repcontent;
    }

    private String repcontent;

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    private String replayId;

    public String getFilename1() {
        return filename1;
    }

    public void setFilename1(String filename1) {
        this.filename1 = filename1;
    }

    public String getFiletype1() {
        return filetype1;
    }

    public void setFiletype1(String filetype1) {
        this.filetype1 = filetype1;
    }

    public String getFileurl1() {
        return fileurl1;
    }

    public void setFileurl1(String fileurl1) {
        this.fileurl1 = fileurl1;
    }

    /**
     * filename1, filetype1 and fileurl1 repeat the FileList fields as loose strings, with
     * filetype1 a String where FileList and Files use int, so moving a value across needs a parse.
     */
    private String filename1;
    private String filetype1;
    private String fileurl1;


    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    private String serialId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public List<String> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    /**
     * fileUrls is a plain list of strings, separate again from fileList, files and fileurl1.
     */
    private List<String> fileUrls;

    public DutyMain getDutyMain() {
        return dutyMain;
    }

    public void setDutyMain(DutyMain dutyMain) {
        this.dutyMain = dutyMain;
    }

    /**
     * dutyMain holds a DutyMain by reference, so edits to that object after it is set show through
     * getDutyMain.
     */
    private DutyMain dutyMain;


    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    /**
     * feedback holds a Feedback reference and starts null.
     */
    private Feedback feedback;

    public List<String> getAddAssignList() {
        return addAssignList;
    }

    public void setAddAssignList(List<String> addAssignList) {
        this.addAssignList = addAssignList;
    }

    public List<String> getDelAssignList() {
        return delAssignList;
    }

    public void setDelAssignList(List<String> delAssignList) {
        this.delAssignList = delAssignList;
    }

    public List<String> getAddDuplicateList() {
        return addDuplicateList;
    }

    public void setAddDuplicateList(List<String> addDuplicateList) {
        this.addDuplicateList = addDuplicateList;
    }

    /**
     * The add and delete assign and duplicate lists sit beside assignList and duplicateList;
     * nothing here merges them, so an id can appear in both an add list and its matching delete
     * list.
     */
    private List<String> addAssignList;

    public List<String> getDelDuplicateList() {
        return delDuplicateList;
    }

    public void setDelDuplicateList(List<String> delDuplicateList) {
        this.delDuplicateList = delDuplicateList;
    }

    private List<String> delAssignList;
    private List<String> addDuplicateList;
    private List<String> delDuplicateList;

    public String getFastSelect() {
        return fastSelect;
    }

    public void setFastSelect(String fastSelect) {
        this.fastSelect = fastSelect;
    }

    private String fastSelect;

    public List<String> getAssignList() {
        return assignList;
    }


    /**
     * setAssignList keeps the passed list itself, so a null argument stays null and getAssignList
     * hands back the same object.
     */
    public void setAssignList(List<String> assignList) {
        this.assignList = assignList;
    }

    public List<String> getDuplicateList() {
        return duplicateList;
    }

    public void setDuplicateList(List<String> duplicateList) {
        this.duplicateList = duplicateList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Files> getFiles() {
        return files;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }

}
