package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;

/**
 * User management callbacks. Data here is userinfo.Data, and this view does not extend
 * WaitingDialog.BackPressCallback.
 */
public interface UserManageView {
    void bindPresenter(callback.ErrorInfo errorInfo);

    void showUserManageB(String msg);

    void showUserManageP(String msg);

    void showUserManageL3(String msg);

    void showUserManageT5(String msg);

    void showUserManageV6(String msg);

    void showUserManageP4(String msg);

    void showUserManageQ3(String msg);

    void showUserManageList(UserManageBean userManageBean);

    void showUserManageC3(UserManageData userManageData);

    void showUserManageS6(UserManageData userManageData);

    void showUserManageW3(UserManageData userManageData);

    void showUserManageA7(UserManageData userManageData);

    void showCodeBody(CodeBody codeBody);

    void showUserManageError(String msg);

    /**
     * Takes the same CodeBody type as showCodeBody.
     */
    void showSmsCodeSent(CodeBody codeBody);

    /**
     * Same signature as CruiseShopView.showTaskList, so a class implementing both needs only one
     * body for it.
     */
    void showTaskList(TaskpeopleResponList taskpeopleResponList);

    void showUserInfo(UserInfoResponeBean userInfoBean);

    void showUserData(Data data);
}
