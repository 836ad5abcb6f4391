/*
 * Declares the display contract for user management. Password reset, phone unbind and verify,
 * status update and the user list page each have a String error method and a success method.
 * Successes take UserManageData, the whole UserManageBean for the list, or a questcode CodeBody
 * for SMS codes.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;

public interface UserManageView {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showDutyUserTreeError(String msg);

    void showUserListPageError(String msg);

    /**
     * Receives the password as a plain String rather than a bean.
     */
    void showPasswordReset(String password);

    void showPhoneUnbindError(String msg);

    void showPhoneVerifyError(String msg);

    void showPasswordResetError(String msg);

    void showUserStatusUpdateError(String msg);

    void showUserManageList(UserManageBean userManageBean);

    void showPhoneUnbound(UserManageData userManageData);

    void showPhoneVerified(UserManageData userManageData);

    void showUserStatusUpdated(UserManageData userManageData);

    void showUserListPage(UserManageData userManageData);

    void showCodeBody(CodeBody codeBody);

    void showUserManageError(String msg);

    void showSmsCodeSent(CodeBody codeBody);

    void showTaskList(TaskpeopleResponList taskpeopleResponList);

    void showUserInfo(UserInfoResponeBean userInfoBean);

    void showUserData(Data data);
}
