/*
 * Declares the callbacks for a screen that pairs stores with markets: a StoreResponeBean of
 * stores, and single MarketResBean results as detail, summary, item or update or tied to a data
 * index. It also takes a MarketResBeans list and ErrorInfo failures, and handles WaitingDialog
 * back presses.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.view.WaitingDialog;

public interface MarketStoreView extends WaitingDialog.BackPressCallback {
    void showStores(StoreResponeBean returnBean);

    void showMarketAt(int dataIndex, MarketResBean returnBean);

    void showMarketAtIndex(int dataIndex, MarketResBean returnBean);

    void showMarketDetail(MarketResBean returnBean);

    void showMarketSummary(MarketResBean returnBean);

    void showMarketItem(MarketResBean returnBean);

    void showMarketUpdate(MarketResBean returnBean);

    void showMarketList(MarketResBeans markets);

    /**
     * Takes the same bean and index as showMarketAt, but with the parameters in reverse order.
     */
    void showMarketWithIndex(MarketResBean returnBean, int dataIndex);

    void onError(ErrorInfo errorInfo);
}
