/*
 * Declares the callbacks that deliver one MarketResBean to a screen as a footer, status, update or
 * rank, or bound to a data index or item position. It also covers ErrorInfo failures and
 * WaitingDialog back presses.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.view.WaitingDialog;

public interface MarketPositionView extends WaitingDialog.BackPressCallback {
    void showMarketFooter(MarketResBean marketResBean);

    void showMarketStatus(MarketResBean marketResBean);

    void showMarketUpdate(MarketResBean marketResBean);

    void showMarketAtSlot(int dataIndex, MarketResBean returnBean);

    void showMarketAtPosition(int itemPosition, MarketResBean returnBean);

    void showMarketRank(MarketResBean returnBean);

    void onError(ErrorInfo errorInfo);
}
