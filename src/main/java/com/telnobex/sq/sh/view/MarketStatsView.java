/*
 * Declares the callbacks for a market statistics screen: a single MarketResBean is shown as a
 * badge, header, stats, rank, footer, card, chart, tip, update, label or at a data index. A
 * MarketResBeans collection is shown as a grid or in full, and ErrorInfo failures and
 * WaitingDialog back presses are handled too.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.view.WaitingDialog;

public interface MarketStatsView extends WaitingDialog.BackPressCallback {
    void showMarketBadge(MarketResBean marketResBean);

    void showMarketHeader(MarketResBean marketResBean);

    void showMarketStats(MarketResBean marketResBean);

    void showMarketRank(MarketResBean marketResBean);

    void showMarketAt(int dataIndex, MarketResBean marketResBean);

    void showMarketFooter(MarketResBean marketResBean);

    void showMarketCard(MarketResBean returnBean);

    void showMarketLabel(MarketResBean returnBean, String from);

    void showMarketUpdate(MarketResBean returnBean);

    void showMarketChart(MarketResBean returnBean);

    void showMarketTip(MarketResBean marketResBean);

    void showMarketsGrid(MarketResBeans markets);

    void showMarketsAll(MarketResBeans markets);

    void onError(ErrorInfo errorInfo);
}
