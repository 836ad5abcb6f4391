/*
 * Carries a single topic id, stored as given by its setter.
 */
package com.telnobex.sq.bean.request.discuss_one;

public class Body {
    private String topicId;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
