/*
 * Callback contract for a problem-reminder screen. It receives a ProblemRemindBeans list, a single
 * ProblemRemindBean when one is loaded, saved or removed, and an ErrorInfo on failure. Through
 * WaitingDialog.BackPressCallback it also handles back presses during a waiting dialog.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

public interface ProblemRemindView extends WaitingDialog.BackPressCallback {
    void onProblemListLoaded(ProblemRemindBeans problemList);
    void onProblemLoaded(ProblemRemindBean problem);
    void onProblemSaved(ProblemRemindBean problem);
    void onProblemRemoved(ProblemRemindBean problem);
    void onError(ErrorInfo info);
}
