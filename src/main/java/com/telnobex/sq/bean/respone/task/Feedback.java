/*
 * Holds one feedback submission: its id, text content, a list of FeedbackFileList entries and a
 * list of FeedbackOptionsBean entries, each with a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if both lists and every element in them are
 * serializable too.
 */
public class Feedback implements Serializable {



    private String feedbackContent;

    private List<FeedbackFileList> feedbackFileList;

    private String feedbackId;

    /**
     * This list uses FeedbackOptionsBean, a different type from the FeedbackOptions held by
     * FeedbackConfigData.
     */
    private List<FeedbackOptionsBean> feedbackOptions;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public List<FeedbackFileList> getFeedbackFileList() {
        return feedbackFileList;
    }

    public void setFeedbackFileList(List<FeedbackFileList> feedbackFileList) {
        this.feedbackFileList = feedbackFileList;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public List<FeedbackOptionsBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    public void setFeedbackOptions(List<FeedbackOptionsBean> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

}
