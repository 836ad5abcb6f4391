package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.view.WaitingDialog;

/**
 * Task screen callbacks. Implementers must also provide the WaitingDialog.BackPressCallback
 * methods.
 */
public interface TaskView extends WaitingDialog.BackPressCallback {

    void bindPresenter(callback.ErrorInfo errorInfo);


    void showGroupResponses(GroupResponseList groupResponses);


    void showFeedbackConfig(FeedbackConfigResponse feedbackConfig);


    void showGroupPerson(GroupPersonResponse groupPersonResponse);


    /**
     * Each callback below takes either a single TaskpeopleRespon or only a String message.
     * Changing that shape changes the signature and breaks every implementer.
     */
    void showTaskS(TaskpeopleRespon responesBean);


    void showTaskGc(String msg);


    void showDutyDeleted(TaskpeopleRespon taskpeople);


    void showDutyTransferred(TaskpeopleRespon taskpeopleRespon);


    void showTaskG(String msg);


    void showDutyDetail(TaskpeopleRespon taskpeopleRespon);


    void showDutyDeleteError(String msg);


    void showDutyTagDeleted(TaskpeopleRespon taskpeopleRespon);


    void showDutyTagDeleteError(String msg);


    void showReplyDeleted(TaskpeopleRespon taskpeopleRespon);


    void showDutyReceived(TaskpeopleRespon taskpeopleRespon);


    void showTaskRb(TaskpeopleRespon taskpeopleRespon);


    void showTaskV(String msg);


    void showDutyReceiveError(String msg);


    void showDutyCategoryListError(String msg);


    /**
     * The parameter is named feedback, but its type is the same TaskpeopleRespon the other
     * callbacks take.
     */
    void showDutyDetailError(TaskpeopleRespon feedback);


    void showTaskOb(TaskpeopleRespon taskpeopleRespon);


    void showTaskXa(String msg);


    void showTaskWb(String msg);


    void showDutyHastenError(String msg);


    void showTaskTc(TaskpeopleRespon responesBean);


    void showDutyTransferError(String msg);


    void showDutyTagInsertError(String msg);


    void showDutyTagListError(String msg);


    void showFeedbackConfigError(String msg);


    void showTaskB(String msg);


    void showTaskEc(String msg);


    void showTaskAb(String msg);


    void showTaskAa(String msg);


    void showDutyCheckError(String msg);


    void showTaskDa(String msg);


    void showDutyInsertError(String msg);


    void showExecutorTransferError(String msg);


    void showUserFeedbackListError(String msg);


    void showPlanTimeError(String msg);


    void showDutyHastened(TaskpeopleRespon taskpeopleRespon);


    void showTaskZb(String msg);


    void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon);


    void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon);


    void showTaskDb(String msg);


    void showDutyChecked(TaskpeopleRespon taskpeopleRespon);


    void showTaskPb(TaskpeopleRespon taskpeopleRespon);


    void showDutyCompleted(TaskpeopleRespon taskpeopleRespon);


    void showTaskFa(TaskpeopleRespon taskpeopleRespon);


    void showDutyReturned(TaskpeopleRespon taskpeopleRespon);


    void showTaskGa(TaskpeopleRespon taskpeopleRespon);


    void showTaskI9(String msg);


    void showDutyCompleteError(TaskpeopleRespon taskpeopleRespon);


    void showTaskX(String msg);


    void showExecutorTransferred(TaskpeopleRespon taskpeopleRespon);


    void showDutyList(TaskpeopleRespon taskpeopleRespon);


    void showTaskJc(TaskpeopleRespon taskpeopleRespon);


    /**
     * The list variants take TaskpeopleResponList instead of a single TaskpeopleRespon.
     */
    void showTaskListQ(TaskpeopleResponList taskpeopleResponList);


    void showDutyTagList(TaskpeopleResponList taskpeopleResponList);


    void showTaskListX(TaskpeopleResponList taskpeopleResponList);


    void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponList);


    void showTaskListI(TaskpeopleResponList taskpeopleResponList);

}
