/*
 * Callback contract for a goal-management screen. It receives a GoalManageResList, a single
 * GoalManageRes for the goal's lifecycle results, or an ErrorInfo on failure. Extending
 * WaitingDialog.BackPressCallback lets the same implementer react to back presses while a waiting
 * dialog is shown.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

public interface GoalManageView extends WaitingDialog.BackPressCallback {
    void onGoalListLoaded(GoalManageResList list);
    void onGoalLoaded(GoalManageRes res);
    void onGoalCreated(GoalManageRes res);
    void onGoalUpdated(GoalManageRes res);
    void onGoalDeleted(GoalManageRes res);
    void onGoalSubmitted(GoalManageRes res);
    void onGoalApproved(GoalManageRes res);
    void onGoalRejected(GoalManageRes res);
    void onGoalRevoked(GoalManageRes res);
    void onGoalClosed(GoalManageRes res);
    void onGoalStatusChanged(GoalManageRes res);
    void onError(ErrorInfo info);
}
