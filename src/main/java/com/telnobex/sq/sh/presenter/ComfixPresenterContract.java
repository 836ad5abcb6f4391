package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Combination operations. createComfix and updateComfix take the same parameters, all passed as
 * plain strings.
 */
public interface ComfixPresenterContract extends BasePresenter2 {
    void loadUserInfo(String accessToken);

    void deleteComfixItem(String mainGroupID, String groupId, String id);

    void createComfix(String mainGroupID, String mainGroupName, String groupIds, String groupNames, String path);

    void updateComfix(String mainGroupID, String mainGroupName, String groupIds, String groupNames, String path);
    void loadAllIndicators(String userId, String shopId, String selectDate, String deptId);
}
