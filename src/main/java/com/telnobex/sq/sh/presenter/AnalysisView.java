package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Every date and id is typed as String, so callers pass them already formatted.
 */
public interface AnalysisView extends BasePresenter2 {
    void showGoodsAnalysisInfo(String date, String selectDate, String shopId, String deptId);
    void showLoading();
    void showGoodsAnalysisByType(String date, String selectDate, String shopId);
    void hideLoading();
    void showOverViewIncAndDec(String date, String selectDate, String shopId, String deptId, String userId);
    void showAnalysisResult(String date, String selectDate, String shopId, String deptId, String userId);
    void showError(String code, int i);
    void showEmpty();
    void showGoodsAnalysisByTypeDetail(String date, String selectDate, String shopId, String deptId, String userId);
    /**
     * Unlike the other calls, this one takes both deptId and orgId, plus type and func.
     */
    void showSalesDetail(String date, String type, String selectDate, String func, String shopId, String deptId, String userId, String orgId);
    void showUserInfo(String serviceType, String userId, String storeId, String orgId, String corpId);
}
