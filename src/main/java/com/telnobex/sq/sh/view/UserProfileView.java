/*
 * Declares profile screen callbacks. User info arrives as both UserInfoResponeBean and
 * userinfo.Data, logout and password updates arrive as their response beans, and load callbacks
 * take callback.ErrorInfo. getDialog hands the caller an android Dialog.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

public interface UserProfileView {
    void hideProfile();

    void getUserInfoCompleted();

    void showProfileError(String message);

    void showUserInfo(UserInfoResponeBean userInfoResponeBean);

    void showLogout(LogoutResponeBean logoutResponeBean);

    void showProfileM0();

    void showUserData(Data data);

    void showPasswordUpdated(UpdatePwdResponeBean updatePwdResponeBean);

    void showProfileEmpty();

    void onProfileLoaded(callback.ErrorInfo errorInfo);

    void onUserLoaded(callback.ErrorInfo errorInfo);

    /**
     * Takes no arguments, unlike showLogout, which receives the LogoutResponeBean.
     */
    void clearSession();

    void onPasswordLoaded(callback.ErrorInfo errorInfo);

    Dialog getDialog();
}
