/*
 * Declares display callbacks that each pair an int code with a DisplayRes, plus an ErrorInfo error
 * path; implementers also take on WaitingDialog.BackPressCallback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.view.WaitingDialog;
import callback.ErrorInfo;

public interface DisplayView extends WaitingDialog.BackPressCallback{
    void showDisplayAt(int pageCode,DisplayRes data);

    void showDisplayRange(int dispCode,DisplayRes data);

    void showDisplayDetail(int dispCode,DisplayRes data);

    void showError(ErrorInfo errorInfo);
}
