package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * The user-management requests (UserManagePresenter), declared under the names its callers use.
 */
public interface CollegeContract extends BasePresenter2 {

    void requestPasswordReset(String name, String phoneNum, String code);

    void loadManagedUserDetail(String userId);

    void requestUserStatusUpdate(String name, String code);

    void loadDutyUserTree(String dutyId, String planName, String planCycle, String managerName);

    void loadUserByAccessToken(String accessToken);

    void requestSmsCode(String phoneNum);

    void requestPhoneUnbind(String userId);

    void requestPhoneVerify(String phoneNum, String code);

    void loadUserListPage(int page, int limit, String status, String rank, String department);

}
