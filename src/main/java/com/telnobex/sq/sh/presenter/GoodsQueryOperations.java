package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Remind lookup for one goods item, by goods id.
 */
public interface GoodsQueryOperations extends BasePresenter2 {
    void hideReportFeed(String goodsId);
}
