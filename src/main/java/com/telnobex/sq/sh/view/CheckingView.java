/*
 * Declares the callbacks through which checking results reach a screen: whole lists and pages as
 * CheckingResBeanList, single records as CheckingResBean, plain strings for failures, warnings,
 * tips and status, an analysis parameter Data, and ErrorInfo for request errors. Because it
 * extends WaitingDialog.BackPressCallback, an implementer must also answer that dialog's
 * back-press callback.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.view.WaitingDialog;

public interface CheckingView extends WaitingDialog.BackPressCallback {
    void showUpdateFailure(String s);

    void showEmptyResult(String s);

    /**
     * The list and page variants take the same bean type, so an implementer tells a fresh list
     * from a later page only by which method is called.
     */
    void showCheckingList(CheckingResBeanList checkingResBeanList);

    void showCheckingListPage(CheckingResBeanList checkingResBeanList);

    void showCheckingResult(CheckingResBean checkingResBean);

    void showCheckingResultAgain(CheckingResBean checkingResBean);

    void showCheckingListSummary(CheckingResBeanList checkingResBeans);

    void showCheckingListDetail(CheckingResBeanList checkingResBeans);

    void showSaveFailure(String s);

    void showStatus(String status);

    void showWarning(String s);

    void showLoadFailure(String s);

    void showSubmitFailure(String s);

    void showQueryFailure(String s);

    void showTip(String s);

    void showCheckSuccess(String s);

    void showCheckingItemDetail(CheckingResBean checkingResBean);

    void showCheckingItemRemoval(CheckingResBean checkingResBean);

    void showCheckingItems(CheckingResBeanList checkingResBeans);

    void showCheckingItemSummary(CheckingResBean checkingResBean);

    void showCheckingItemUpdate(CheckingResBean checkingResBean);

    void showHint(String s);

    void showCheckingItem(CheckingResBean checkingResBean);

    void showCheckingItemStatus(CheckingResBean checkingResBean);

    void showDeleteFailure(String s);

    /**
     * Takes the AnalysisParam Data by its full name although the same type is also imported, so
     * either form resolves to one type.
     */
    void showAnalysisParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data);

    void onError(ErrorInfo errorInfo);
}
