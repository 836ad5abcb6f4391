/*
 * Declares list and detail callbacks for data analysis. Each has a success method and a failure
 * method that take the same DataAnalysisRes, plus a request error that takes callback.ErrorInfo.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisRes;
import com.telnobex.sq.view.WaitingDialog;

public interface DataAnalysisView extends WaitingDialog.BackPressCallback {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showAnalysisList(DataAnalysisRes dataAnalysisRes);

    void showAnalysisListFailed(DataAnalysisRes dataAnalysisRes);

    void showAnalysisDetail(DataAnalysisRes dataAnalysisRes);

    void showAnalysisDetailFailed(DataAnalysisRes dataAnalysisRes);
}
