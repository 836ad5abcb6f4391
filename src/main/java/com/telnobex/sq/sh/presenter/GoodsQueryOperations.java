package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Hides a report card from the quick-report feed (setTabloidFeedHide), by its rptUID.
 */
public interface GoodsQueryOperations extends BasePresenter2 {
    void hideReportFeed(String rptUID);
}
