/*
 * Declares the callbacks for the fresh-assistant screen. Single results come as FreshAssistantRes,
 * list results as FreshAssistantResList, errors as ErrorInfo and free text as a String. As a
 * WaitingDialog.BackPressCallback subtype, an implementer must also handle that callback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.view.WaitingDialog;
import callback.ErrorInfo;

public interface FreshAssistantView extends WaitingDialog.BackPressCallback{
    void showAssistantResult(FreshAssistantRes freshAssistantRes);

    /**
     * showAssistantList, showAssistantPage, showAssistantHistory, showAssistantNext and
     * showAssistantBatch are the five methods that take the list type. The rest take a single
     * FreshAssistantRes, except showAssistantMessage, which takes a String, and showError, which
     * takes an ErrorInfo.
     */
    void showAssistantList(FreshAssistantResList freshAssistantResList);

    void showAssistantPage(FreshAssistantResList freshAssistantResList);

    void showAssistantRecord(FreshAssistantRes freshAssistantRes);

    void showAssistantNote(FreshAssistantRes freshAssistantRes);

    void showAssistantLog(FreshAssistantRes freshAssistantRes);

    void showAssistantFlag(FreshAssistantRes freshAssistantRes);

    void showAssistantHistory(FreshAssistantResList freshAssistantResList);

    void showAssistantDetail(FreshAssistantRes freshAssistantRes);

    void showAssistantMessage(String msg);

    void showAssistantTip(FreshAssistantRes freshAssistantRes);

    void showAssistantReply(FreshAssistantRes freshAssistantRes);

    void showError(ErrorInfo errorInfo);

    void showAssistantSummary(FreshAssistantRes freshAssistantRes);

    void showAssistantAction(FreshAssistantRes freshAssistantRes);

    void showAssistantNotice(FreshAssistantRes freshAssistantRes);

    void showAssistantAlert(FreshAssistantRes freshAssistantRes);

    void showAssistantCheck(FreshAssistantRes freshAssistantRes);

    void showAssistantStatus(FreshAssistantRes freshAssistantRes);

    void showAssistantNext(FreshAssistantResList freshAssistantResList);

    void showAssistantBatch(FreshAssistantResList freshAssistantResList);

    void showAssistantCard(FreshAssistantRes freshAssistantRes);
}
