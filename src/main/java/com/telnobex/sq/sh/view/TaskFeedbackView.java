package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.view.WaitingDialog;

public interface TaskFeedbackView extends WaitingDialog.BackPressCallback {
    void bindPresenter(callback.ErrorInfo errorInfo);

    void showFeedbackRc(String msg);

    /**
     * isHist is a boxed Boolean, so it can be null. Unboxing it directly would then throw a
     * NullPointerException.
     */
    void showFeedbackO8(TaskpeopleRespon taskBean, Boolean isHist);

    void showFeedbackX0(TaskpeopleRespon taskBean);

    void showFeedbackO2(TaskpeopleRespon taskBean);

    /**
     * isHist is boxed here as well and can be null.
     */
    void showFeedbackR5(TaskpeopleRespon taskBean, Boolean isHist);

    void showFeedbackH9(TaskpeopleRespon taskBean);

}
