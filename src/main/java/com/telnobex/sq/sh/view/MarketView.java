/*
 * Declares the callbacks for a market screen: a single MarketResBean shown as brief, note, status,
 * header, title, info or footer, or placed by data index. A MarketResBeans collection is shown as
 * brief, page or list, and ErrorInfo failures and WaitingDialog back presses are handled too.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.view.WaitingDialog;

public interface MarketView extends WaitingDialog.BackPressCallback {
    void showMarketBrief(MarketResBean marketResBean);

    void showMarketNote(MarketResBean marketResBean);

    void showMarketStatus(MarketResBean marketResBean);

    void showMarketHeader(MarketResBean marketResBean);

    void showMarketTitle(MarketResBean marketResBean);

    void showMarketAtPosition(int dataIndex, MarketResBean returnBean);

    void showMarketInfo(MarketResBean returnBean);

    void showMarketFooter(MarketResBean marketResBean);

    void onError(ErrorInfo errorInfo);

    void showMarketsBrief(MarketResBeans markets);

    void showMarketsPage(MarketResBeans markets);

    void showMarketsList(MarketResBeans markets);

    /**
     * Puts the bean first and the index second, the reverse of showMarketAtPosition.
     */
    void showMarketWithCount(MarketResBean market, int dataIndex);

}
