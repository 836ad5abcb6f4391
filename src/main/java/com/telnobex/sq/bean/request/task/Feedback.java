/*
 * Feedback record holding text content, a list of FeedbackOptionsBean entries taken from the
 * response package, and id and mainId strings.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.respone.task.FeedbackOptionsBean;
import java.util.List;

public class Feedback {
    private String content;
    private List<FeedbackOptionsBean> feedbackOptions;
    private String id;
    private String mainId;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list also
     * show up in this Feedback.
     */
    public void setFeedbackOptions(List<FeedbackOptionsBean> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
