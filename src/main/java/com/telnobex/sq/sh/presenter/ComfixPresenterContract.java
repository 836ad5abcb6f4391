package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Goods analysis requests. loadGoodsAnalysisByTypeDetail and loadGoodsAnalysisByType take the same parameters, all passed as
 * plain strings.
 */
public interface ComfixPresenterContract extends BasePresenter2 {
    void loadUserInfo(String accessToken);

    void loadGoodsAnalysisAll(String mainGroupID, String groupId, String id);

    void loadGoodsAnalysisByTypeDetail(String mainGroupID, String mainGroupName, String groupIds, String groupNames, String path);

    void loadGoodsAnalysisByType(String mainGroupID, String mainGroupName, String groupIds, String groupNames, String path);
    void loadOverviewIncAndDec(String userId, String shopId, String selectDate, String deptId);
}
