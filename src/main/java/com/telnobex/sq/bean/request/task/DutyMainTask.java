/*
 * Holds the same fields as DutyMain plus attached files, a category name, a display copy of
 * lmtTime and two lists of UserTree entries, all behind plain getters and setters. Nothing derives
 * one field from another: lmtTimeShow is not computed from lmtTime, and cateName is not looked up
 * from categoryId, so whoever fills the object must set both of each pair. Primitive ints read 0
 * and references read null until set.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.List;

/**
 * No inheritance links this class to DutyMain, so copying between the two has to go field by
 * field; the 22 shared fields keep identical names and types.
 */
public class DutyMainTask {
    private String categoryId;

    private String contents;

    private String describe;

    /**
     * files holds Files entries, which carry a localUrl that the FileList entries in TaskBody
     * lack; both types share base64, filename, filetype and fileurl.
     */
    private List<Files> files;

    private String id;

    private int isFeedback;

    private int isbycheck;

    private int isbylimit;

    private int isbyoneself;

    private int isbysms;

    private int ismyself;

    private String lmtTime;

    private String parentId;

    private int requiredCameraPicture;

    private int requiredPicture;

    private String rptId;
    private String feedbackTitle;

    private String rptName;

    private String rptParam;

    private String rptUrl;

    private String tagName;

    private int urgentType;

    private String userName;
    /**
     * cateName and lmtTimeShow are plain strings stored beside categoryId and lmtTime; no setter
     * keeps them in step with those fields.
     */
    private String cateName;
    private String lmtTimeShow;

    /**
     * selPeople and selCopyPeople are separate lists of UserTree; the same entry may appear in
     * both since nothing here checks for overlap, and either may be null.
     */
    private List<UserTree> selPeople;
    private List<UserTree> selCopyPeople;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<UserTree> getSelCopyPeople() {
        return selCopyPeople;
    }

    public void setSelCopyPeople(List<UserTree> selCopyPeople) {
        this.selCopyPeople = selCopyPeople;
    }

    public List<UserTree> getSelPeople() {
        return selPeople;
    }

    public void setSelPeople(List<UserTree> selPeople) {
        this.selPeople = selPeople;
    }


    public String getLmtTimeShow() {
        return lmtTimeShow;
    }

    /**
     * Setting lmtTimeShow leaves lmtTime untouched, and the reverse holds too.
     */
    public void setLmtTimeShow(String lmtTimeShow) {
        this.lmtTimeShow = lmtTimeShow;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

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

    public List<Files> getFiles() {
        return files;
    }

    /**
     * setFiles keeps the passed list itself, not a copy, so a later change to that list by the
     * caller alters what getFiles returns.
     */
    public void setFiles(List<Files> files) {
        this.files = files;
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
