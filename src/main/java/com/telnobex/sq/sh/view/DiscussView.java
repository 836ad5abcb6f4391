/*
 * Declares the callbacks a discussion screen implements to receive discussion, message, hot-talk,
 * release, delete and store-user results, along with error, refresh and input-state signals.
 * Results arrive as response beans or as their Body and Data parts. Errors arrive either as an
 * ErrorInfo or as a plain String message. The interface holds no state and fixes no call order,
 * and an implementer must supply every method, getDialog included.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.discuss_deletemessage.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;

import java.util.List;
import callback.ErrorInfo;

public interface DiscussView {
    void showResult(Object res);

    /**
     * Takes the discussall Data list, the same element type that showDiscussList receives; the
     * message and hot-talk lists below use their own fully qualified Data types.
     */
    void showReplyList(List<Data> replyList);

    void showEmptyList();

    void showEmptyView();

    void showRequestError(ErrorInfo errorInfo);

    void showDeleteError(ErrorInfo errorInfo);

    void showReleaseError(ErrorInfo errorInfo);

    void showStoreUsers(StoreUserResponseBean res);

    void showStoreUserError(ErrorInfo errorInfo);

    void showLoadMessagesError(ErrorInfo errorInfo);

    void enableSendButton();

    void showTaskPeople(TaskpeopleResponList res);

    void onSendStart();

    Dialog getDialog();

    /**
     * Body here is the releasetopical type; the unqualified Body imported above is the
     * discuss_deletemessage one, which showDeleteDetail takes.
     */
    void showReleaseDetail(com.telnobex.sq.bean.respone.releasetopical.Body body);

    void showLoadError(String msg);

    void showWarning(String msg);

    void clearInput();

    void showMessageResult(SelectMessageResponseBean res);

    void showMessageList(List<com.telnobex.sq.bean.respone.selectmessage.Data> datas);

    void showHotTalkList(List<com.telnobex.sq.bean.respone.selecthottalk.Data> hotDatas);

    void resetInput();

    void hideRefresh();

    void finishRefresh();

    void showLoadingComplete();

    void showNoMore();

    void showSendSuccess(String msg);

    void showToast(String msg);

    void showReleaseTopicalResult(ReleaseTopicalResponseBean res);

    void showDeleteMessageError(String message);

    void showDeleteDetail(Body body);

    /**
     * Uses the discussdelete Body, a different type from the discuss_deletemessage Body taken by
     * showDeleteDetail, and the same type that showDiscussDeleteDetail takes.
     */
    void showDeleteResultDetail(com.telnobex.sq.bean.respone.discussdelete.Body body);

    void showDeleteResult(DeletemessageResponseBean res);

    void showCommentError(String msg);

    void showDiscussError(String msg);

    void showDiscussList(List<Data> data);

    void showDiscussDeleteDetail(com.telnobex.sq.bean.respone.discussdelete.Body body);

    void hideKeyboard();

    void hideProgress();

    void showNewsDetail(com.telnobex.sq.bean.respone.selectNews.Body body);

    void showDiscussAll(DiscussAllResponseBean reponseBean);

    void showStoreUserDetail(com.telnobex.sq.bean.respone.storeuser.Body body);
}
