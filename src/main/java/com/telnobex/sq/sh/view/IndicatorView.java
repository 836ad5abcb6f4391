/*
 * Declares the callbacks for an indicator screen: key and full indicator lists, the result of an
 * indicator update, user info and its Data, completion and empty signals, and a message string. It
 * also has ErrorInfo paths for indicator, timeout and user info failures.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

public interface IndicatorView {
    void showKeyIndicators(List<Data> data);

    void onIndicatorError(ErrorInfo errorInfo);

    void showUpdateIndicatorResult(UpdateIndicatorResponeBean toJavaObject);

    void showAllIndicators(AllIndicatorResponeBean returnBean);

    void getAllComfixIndicatorCompleted();

    void showIndicatorEmpty();

    void showIndicatorMessage(String msg);

    void showUserInfo(UserInfoResponeBean returnBean);

    void onIndicatorTimeout(ErrorInfo errorInfo);

    void onUserInfoError(ErrorInfo errorInfo);

    void getUserInfoCompleted();

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

}
