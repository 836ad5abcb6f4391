/*
 * Holds one message record: text fields, a long crtDate and an int isRead, all readable, but only
 * askChar, askId, isRead and modelType can be changed through setters. It implements Serializable
 * without declaring serialVersionUID, so the runtime derives one from the class shape; adding or
 * removing fields changes that value and stops instances written earlier from being read back.
 */
package com.telnobex.sq.bean.respone.pushumeng;

import java.io.Serializable;

public class Data implements Serializable {
    private String askChar;
    private String askId;
    private String content;
    private String contentText;
    /**
     * createDate is text while crtDate is a long; the class stores both independently and never
     * derives one from the other.
     */
    private String createDate;
    private long crtDate;
    private String id;
    /**
     * isRead is an int that defaults to 0, and setIsRead is the only method here that changes it.
     */
    private int isRead;
    private String modelName;
    private String modelType;
    private String reportName;
    private String reportUrl;
    private String title;

    public String getAskChar() {
        return askChar;
    }

    public String getAskId() {
        return askId;
    }

    public String getContent() {
        return content;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCrtDate() {
        return crtDate;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelType() {
        return modelType;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAskChar(String askChar) {
        this.askChar = askChar;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
