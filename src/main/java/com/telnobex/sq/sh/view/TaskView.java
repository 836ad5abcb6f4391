/*
 * Declares the display contract for task and duty screens. Most operations pair a success method
 * with an error method that takes a String message. Successes take a TaskpeopleRespon, or a
 * TaskpeopleResponList for tree, tag, category and uploaded-file lists. Group, group person and
 * feedback config results use their own response types. Extending WaitingDialog.BackPressCallback
 * means an implementation also serves as that dialog's back-press callback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.view.WaitingDialog;

public interface TaskView extends WaitingDialog.BackPressCallback {

    void onRequestError(callback.ErrorInfo errorInfo);


    /**
     * GroupResponseList, FeedbackConfigResponse and GroupPersonResponse each have a String error
     * counterpart: showGroupResponsesError, showFeedbackConfigError and showGroupPersonError.
     */
    void showGroupResponses(GroupResponseList groupResponses);


    void showFeedbackConfig(FeedbackConfigResponse feedbackConfig);


    void showGroupPerson(GroupPersonResponse groupPersonResponse);


    void showAttachmentDeleted(TaskpeopleRespon responesBean);


    void showDutyDynamicListError(String msg);


    void showDutyDeleted(TaskpeopleRespon taskpeople);


    void showDutyTransferred(TaskpeopleRespon taskpeopleRespon);


    void showTaskUploadError(String msg);


    void showDutyDetail(TaskpeopleRespon taskpeopleRespon);


    void showDutyDeleteError(String msg);


    void showDutyTagDeleted(TaskpeopleRespon taskpeopleRespon);


    void showDutyTagDeleteError(String msg);


    void showReplyDeleted(TaskpeopleRespon taskpeopleRespon);


    void showDutyReceived(TaskpeopleRespon taskpeopleRespon);


    void showDutyUserInfo(TaskpeopleRespon taskpeopleRespon);


    void showReplyDeleteError(String msg);


    void showDutyReceiveError(String msg);


    void showDutyCategoryListError(String msg);


    /**
     * This error method takes a TaskpeopleRespon, not the String that most error methods here
     * take, so the implementer receives the whole bean on failure.
     */
    void showDutyDetailError(TaskpeopleRespon taskpeopleRespon);


    void showDutyReplies(TaskpeopleRespon taskpeopleRespon);


    void showDutyUpdateError(String msg);


    void showDutyRepliesError(String msg);


    void showDutyHastenError(String msg);


    void showDutyUpdated(TaskpeopleRespon responesBean);


    void showDutyTransferError(String msg);


    void showDutyTagInsertError(String msg);


    void showDutyTagListError(String msg);


    void showFeedbackConfigError(String msg);


    void showUserTreeError(String msg);


    void showDutyUserInfoError(String msg);


    void showDutyListError(String msg);


    void showGroupResponsesError(String msg);


    void showDutyCheckError(String msg);


    void showGroupPersonError(String msg);


    void showDutyInsertError(String msg);


    void showExecutorTransferError(String msg);


    void showUserFeedbackListError(String msg);


    void showPlanTimeError(String msg);


    void showDutyHastened(TaskpeopleRespon taskpeopleRespon);


    void showDutyReturnError(String msg);


    void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon);


    void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon);


    void showDutyReplyError(String msg);


    void showDutyChecked(TaskpeopleRespon taskpeopleRespon);


    void showUserFeedbackList(TaskpeopleRespon taskpeopleRespon);


    void showDutyCompleted(TaskpeopleRespon taskpeopleRespon);


    void showPlanTimeSet(TaskpeopleRespon taskpeopleRespon);


    void showDutyReturned(TaskpeopleRespon taskpeopleRespon);


    void showDutyReplied(TaskpeopleRespon taskpeopleRespon);


    /**
     * Takes a String and has no paired success or error method in this interface.
     */
    void showTaskI9(String msg);


    /**
     * Like showDutyDetailError, this error method receives the whole TaskpeopleRespon rather than
     * a String.
     */
    void showDutyCompleteError(TaskpeopleRespon taskpeopleRespon);


    void showAttachmentDeleteError(String msg);


    /**
     * Executor and duty transfers are separate outcomes, each with its own error method:
     * showExecutorTransferError and showDutyTransferError.
     */
    void showExecutorTransferred(TaskpeopleRespon taskpeopleRespon);


    void showDutyList(TaskpeopleRespon taskpeopleRespon);


    void showDutyInserted(TaskpeopleRespon taskpeopleRespon);


    void showUserTree(TaskpeopleResponList taskpeopleResponList);


    void showDutyTagList(TaskpeopleResponList taskpeopleResponList);


    void showDutyCategoryList(TaskpeopleResponList taskpeopleResponList);


    /**
     * showUploadedTaskFiles and showUploadedTaskFilesWithType both take TaskpeopleResponList, so
     * only the name separates them.
     */
    void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponList);


    void showUploadedTaskFiles(TaskpeopleResponList taskpeopleResponList);

}
