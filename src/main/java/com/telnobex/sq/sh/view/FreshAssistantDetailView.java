/*
 * Declares the detail-screen callbacks for fresh-assistant data. Most methods take one
 * FreshAssistantRes, the two list methods take a FreshAssistantResList, errors arrive as ErrorInfo
 * and a plain message arrives as a String. Extending WaitingDialog.BackPressCallback means every
 * implementer provides that callback too.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.view.WaitingDialog;
import callback.ErrorInfo;

public interface FreshAssistantDetailView extends WaitingDialog.BackPressCallback{
    void showDetailStatus(FreshAssistantRes freshAssistantRes);

    void showDetailOwner(FreshAssistantRes freshAssistantRes);

    void showDetailNote(FreshAssistantRes freshAssistantRes);

    void showDetailLink(FreshAssistantRes freshAssistantRes);

    void showDetailTime(FreshAssistantRes freshAssistantRes);

    /**
     * showDetailList and showDetailListPage are the only methods here that take the list type
     * rather than a single FreshAssistantRes.
     */
    void showDetailList(FreshAssistantResList freshAssistantResList);

    void showDetailListPage(FreshAssistantResList freshAssistantResList);

    void showDetailTag(FreshAssistantRes freshAssistantRes);

    void showDetailMark(FreshAssistantRes freshAssistantRes);

    void showDetailBody(FreshAssistantRes freshAssistantRes);

    void showDetailTip(FreshAssistantRes freshAssistantRes);

    void showError(ErrorInfo errorInfo);

    void showDetailRecord(FreshAssistantRes freshAssistantRes);

    void showDetailAlert(FreshAssistantRes freshAssistantRes);

    void showDetailImage(FreshAssistantRes freshAssistantRes);

    void showDetailSummary(FreshAssistantRes freshAssistantRes);

    void showDetailHeader(FreshAssistantRes freshAssistantRes);

    void showDetailFooter(FreshAssistantRes freshAssistantRes);

    void showDetailExtra(FreshAssistantRes freshAssistantRes);

    /**
     * Takes a raw String rather than a bean or an ErrorInfo.
     */
    void showDetailMessage(String msg);
}
