/*
 * Declares the callbacks for an integral screen, which receives IntegralData either as a list or
 * as a single record. It also receives many plain strings for hints, tips, labels and messages,
 * and has one ErrorInfo path. Extending WaitingDialog.BackPressCallback makes implementers also
 * handle that dialog's back press.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.view.WaitingDialog;

import java.util.List;

public interface IntegralView extends WaitingDialog.BackPressCallback {
    /**
     * The list methods receive List<IntegralData> directly rather than a response bean, so any
     * unwrapping happens before the call.
     */
    void showIntegralList(List<IntegralData> data);

    void showIntegralError(String s);

    void showIntegralDetail(IntegralData data);

    void showIntegralListPage(List<IntegralData> data);

    void showIntegralWarning(String s);

    void showIntegralRecords(List<IntegralData> data);

    void showIntegralSummary(IntegralData integralData);

    void showIntegralHint(String s);

    void showIntegralHistory(List<IntegralData> data);

    void showIntegralItem(IntegralData integralData);

    void showIntegralTip(String s);

    void showIntegralChange(IntegralData integralData);

    void showIntegralStatus(String s);

    void showIntegralBalance(IntegralData integralData);

    void showIntegralLabel(String label);

    void onError(ErrorInfo errorInfo);

    void showIntegralNotice(String s);

    void showIntegralRanking(List<IntegralData> data);

    void showIntegralCaption(String caption);

    void showIntegralMessage(String s);
}
