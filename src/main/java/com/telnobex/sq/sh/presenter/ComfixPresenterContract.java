package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Goods analysis requests. loadGoodsAnalysisByTypeDetail and loadGoodsAnalysisByType take the
 * same parameters, all passed as plain strings.
 */
public interface ComfixPresenterContract extends BasePresenter2 {
    void loadUserInfo(String accessToken);

    void loadGoodsAnalysisAll(String userId, String storeId, String selectDate);

    void loadGoodsAnalysisByTypeDetail(String userId, String storeId, String selectDate, String isSelectAll, String type);

    void loadGoodsAnalysisByType(String userId, String storeId, String selectDate, String isSelectAll, String type);
    void loadOverviewIncAndDec(String userId, String shopId, String selectDate, String deptId);
}
