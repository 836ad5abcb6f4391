/*
 * Declares push-setting callbacks, in which detail and result share the PushSetBean type and
 * errors come as ErrorInfo, plus the contract of WaitingDialog.BackPressCallback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.view.WaitingDialog;
import callback.ErrorInfo;

public interface PushSetView extends WaitingDialog.BackPressCallback{
    void showPushSetDetail(PushSetBean pushSetBean);

    void showPushSetResult(PushSetBean pushSetBean);

    void showPushSetError(ErrorInfo errorInfo);
}
