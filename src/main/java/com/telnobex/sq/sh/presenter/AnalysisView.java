package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Every date and id is typed as String, so callers pass them already formatted.
 */
public interface AnalysisView extends BasePresenter2 {
    void loadOtherTargets(String date, String selectDate, String shopId, String deptId);
    void loadTargetMonths();
    void changeChallengeTarget(String date, String selectDate, String shopId);
    void loadTargetYears();
    void loadDaySingleTargetDetail(String date, String selectDate, String shopId, String deptId, String userId);
    void loadMonthTargetDetail(String date, String selectDate, String shopId, String deptId, String userId);
    void loadTargetList(String code, int i);
    void loadTargetUserAuth();
    void loadMonthSingleTargetDetail(String date, String selectDate, String shopId, String deptId, String userId);
    /**
     * Unlike the other calls, this one takes both deptId and orgId, plus type and func.
     */
    void addChallengeTarget(String date, String type, String selectDate, String func, String shopId, String deptId, String userId, String orgId);
    void loadDayTargetDetail(String serviceType, String userId, String storeId, String orgId, String corpId);
}
