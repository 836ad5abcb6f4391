/*
 * Declares four callbacks for a commodity summary request: a loading signal, an error that takes
 * callback.ErrorInfo, a failure that takes the whole CommonditySummaryResponeBean, and a success
 * that takes commonditysummary.Data.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;

public interface CommoditySummaryView {

    void showLoading();


    void onSummaryError(callback.ErrorInfo errorInfo);


    void onSummaryFailed(CommonditySummaryResponeBean responeBean);


    void showSummaryItem(Data dataResp);

}
