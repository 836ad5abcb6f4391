/*
 * Declares a request error callback that takes callback.ErrorInfo and a result callback that takes
 * CruiseShopBean_New, and also serves as a WaitingDialog.BackPressCallback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.view.WaitingDialog;

public interface CruiseShopNewView extends WaitingDialog.BackPressCallback {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showShopNew(CruiseShopBean_New cruiseShopBeanRes);
}
