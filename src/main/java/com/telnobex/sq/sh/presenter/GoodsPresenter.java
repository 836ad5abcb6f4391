/*
 * Declares three void loads, each taking an askKey string and a paramChr string.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface GoodsPresenter extends BasePresenter2 {
    void loadShopSales(String askKey, String paramChr);
    void loadSaleList(String askKey, String paramChr);
    void loadGoodsDataList(String askKey, String paramChr);
}
