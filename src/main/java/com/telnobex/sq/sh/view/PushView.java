/*
 * Declares the callbacks for push data: a DataOpen, nested lists of push Data, a success response
 * or its Body, message and tip strings, and ErrorInfo paths for push errors and timeouts.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.pushumeng.DataOpen;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;

import java.util.List;

public interface PushView {

    void showPushMessage(String msg);

    void showPushOpen(DataOpen returnBean);

    /**
     * Each inner list is one group of push Data, and the outer list holds the groups.
     */
    void showPushLists(List<List<Data>> data);

    void showSuccessBody(Body body);

    void showSuccess(SuccessResponseBean returnBean);

    void showPushTip(String msg);

    void showBodyDetail(Body body);

    void onPushError(ErrorInfo errorInfo);

    void onPushTimeout(ErrorInfo errorInfo);
}
