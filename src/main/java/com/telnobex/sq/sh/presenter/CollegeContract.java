/*
 * Declares, on top of BasePresenter2, nine void requests taking user ids, phone numbers, codes or
 * paging values. None returns a value, so results can only come back through callbacks.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * The user-management requests (UserManagePresenter), declared under the names its callers use.
 */
public interface CollegeContract extends BasePresenter2 {

    void requestPasswordReset(String userId, String phoneNum, String userName);

    void loadManagedUserDetail(String userId);

    void requestUserStatusUpdate(String userId, String userStatus);

    void loadDutyUserTree(String configCode, String name, String dutyId, String type);

    void loadUserByAccessToken(String accessToken);

    void requestSmsCode(String phoneNum);

    void requestPhoneUnbind(String userId);

    void requestPhoneVerify(String phoneNum, String code);

    /**
     * page and limit are plain ints, and the interface sets no range for them.
     */
    void loadUserListPage(int page, int limit, String userParam, String deptId, String stat);

}
