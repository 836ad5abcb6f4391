/*
 * Declares eleven void operations on targets and challenge targets, addressed by category, shop,
 * user, day, month and date-type strings. Every one returns void, so any result has to reach the
 * caller by some route other than a return value.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface AnalysisView extends BasePresenter2 {
    void loadOtherTargets(String dateType, String categoryId, String shopId, String time);
    void loadTargetMonths();
    void changeChallengeTarget(String totalGoals, String totalProfits, String id);
    void loadTargetYears();
    void loadDaySingleTargetDetail(String categoryId, String day, String userId, String type, String shopId);
    void loadMonthTargetDetail(String categoryId, String month, String userId, String type, String shopId);
    /**
     * Unlike loadOtherTargets, which takes dateType as a String, this method takes it as an int,
     * so callers must pass a number here.
     */
    void loadTargetList(String date, int dateType);
    void loadTargetUserAuth();
    void loadMonthSingleTargetDetail(String categoryId, String month, String userId, String type, String shopId);
    /**
     * flag is sent as the type field.
     */
    void addChallengeTarget(String totalGoals, String totalProfits, String flag, String month, String day, String dateType, String categoryId, String shopId);
    void loadDayTargetDetail(String categoryId, String day, String userId, String type, String shopId);
}
