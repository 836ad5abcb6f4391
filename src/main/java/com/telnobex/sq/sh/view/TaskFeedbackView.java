/*
 * Declares task feedback callbacks: a request error that takes callback.ErrorInfo, a String error
 * for the feedback list, and results that take TaskpeopleRespon. isHist is a boxed Boolean, so it
 * can be null.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.view.WaitingDialog;

public interface TaskFeedbackView extends WaitingDialog.BackPressCallback {
    void onRequestError(callback.ErrorInfo errorInfo);

    void onFeedbackListError(String msg);

    void onFeedbackInserted(TaskpeopleRespon taskBean, Boolean isHist);

    void onFeedbackTitlesDeleted(TaskpeopleRespon taskBean);

    void onFeedbackTitleInserted(TaskpeopleRespon taskBean);

    void onFeedbackUpdated(TaskpeopleRespon taskBean, Boolean isHist);

    void onFeedbackListLoaded(TaskpeopleRespon taskBean);

}
