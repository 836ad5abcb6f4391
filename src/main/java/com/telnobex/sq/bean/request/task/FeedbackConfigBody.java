/*
 * Payload holding one int categoryId, which is 0 when it is never set.
 */
package com.telnobex.sq.bean.request.task;

public class FeedbackConfigBody {
    private int categoryId;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
