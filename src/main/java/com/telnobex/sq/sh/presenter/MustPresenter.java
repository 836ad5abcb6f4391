/*
 * Contract for marking a report read with a score, listing, praising users, loading rankings and
 * loading a dated detail page.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface MustPresenter extends BasePresenter2 {
    void markRead(int score, String recordDate, String reportId);

    void loadMustList();

    void praise(String userId, String realName, String rank);

    void loadRankings(int type, int page, int limit);

    void loadMyMustSeeDetail(int limit, int page, String startTime, String endTime);
}
