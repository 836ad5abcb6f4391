/*
 * Declares the callbacks for a screen that edits a comfix and its indicators: key and full
 * indicator lists, comfix info, update and delete results, and user info. It adds completion,
 * empty, retry and progress signals, and separate ErrorInfo paths for indicator, server, timeout,
 * update, user info and delete failures.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

public interface ComfixIndicatorView {
    /**
     * Both indicator list methods take keyindicator Data, the type imported for this file.
     */
    void showComfixIndicators(List<Data> data);

    void showKeyIndicators(List<Data> data);

    void showAllIndicators(AllIndicatorResponeBean returnBean);

    void getAllComfixIndicatorCompleted();

    void onIndicatorError(ErrorInfo errorInfo);

    void showKeyIndicatorResult(KeyIndicatorResponeBean toJavaObject);

    void showComfixInfo(ComfixInfoByIDResponeBean returnBean);

    void showUpdateComfixResult(UpdateComfixResponeBean toJavaObject);

    void showIndicatorEmpty();

    void showDeleteComfixResult(DeleteComfixResponeBean toJavaObject);

    void showUserInfo(UserInfoResponeBean returnBean);

    void showErrorMessage(String msg);

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void getUserInfoCompleted();

    void hideProgress();

    void onServerError(ErrorInfo errorInfo);

    /**
     * Takes the comfixinfobyid Data by full name, since the short name Data already means the
     * keyindicator type here.
     */
    void showComfixData(com.telnobex.sq.bean.respone.comfixinfobyid.Data data);

    void onIndicatorTimeout(ErrorInfo errorInfo);

    void onUpdateError(ErrorInfo errorInfo);

    void onUserInfoError(ErrorInfo errorInfo);

    void onDeleteError(ErrorInfo errorInfo);

    void showComfixNotice(String s);

    void showRetry();

    void onRefreshDone();
}
