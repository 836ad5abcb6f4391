/*
 * Declares goods-detail callbacks for three separate lists (sales, goods and shop sales), each
 * with its own ErrorInfo error method, plus empty, refresh, loading and text-message signals.
 * Unlike several sibling views, it does not extend WaitingDialog.BackPressCallback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.goodsdetail.GoodsData;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.bean.respone.goodsdetail.ShopsSaleData;

import java.util.List;
import callback.ErrorInfo;

public interface GoodsDetailView {
    void showSaleList(List<SaleData> data);

    void showGoodsRefresh();

    void showGoodsList(List<GoodsData> data);

    void showGoodsTip(String tip);

    void showSaleMessage(String message);

    void showGoodsEmpty();

    void hideGoodsLoading();

    void showShopSales(List<ShopsSaleData> data);

    void showGoodsError(ErrorInfo errorInfo);

    void showSaleError(ErrorInfo errorInfo);

    void showShopError(ErrorInfo errorInfo);

    void showGoodsMessage(String message);
}
