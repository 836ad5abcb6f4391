/*
 * Holds feedback settings: an image limit, a type code and the list of FeedbackOptions to offer,
 * all stored as given.
 */
package com.telnobex.sq.bean.respone.task;

import java.io.Serializable;
import java.util.List;

public class FeedbackConfigData implements Serializable {

    /**
     * feedbackImageLimit is stored without checks, so zero or negative values pass through and any
     * limit is enforced by the reader.
     */
    private int feedbackImageLimit;
    private List<FeedbackOptions> feedbackOptions;
    private int feedbackType;

    public int getFeedbackImageLimit() {
        return feedbackImageLimit;
    }

    public void setFeedbackImageLimit(int feedbackImageLimit) {
        this.feedbackImageLimit = feedbackImageLimit;
    }

    public List<FeedbackOptions> getFeedbackOptions() {
        return feedbackOptions;
    }

    public void setFeedbackOptions(List<FeedbackOptions> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

}
