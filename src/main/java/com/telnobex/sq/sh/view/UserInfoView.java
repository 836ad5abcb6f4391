/*
 * Declares the callbacks for user info: the whole response bean or its Data, an update comfix
 * result, and an error message string. It also has ErrorInfo paths for timeout and other failures,
 * and completion and progress signals.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

public interface UserInfoView {
    void hideProgress();

    void onUserInfoTimeout(ErrorInfo info);

    void onUserInfoError(ErrorInfo info);

    void showErrorMessage(String msg);

    void getUserInfoCompleted();

    void showUpdateComfixResult(UpdateComfixResponeBean toJavaObject);

    void showUserData(Data data);

    void showUserInfo(UserInfoResponeBean returnBean);
}
