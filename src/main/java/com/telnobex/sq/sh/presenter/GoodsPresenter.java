package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface GoodsPresenter extends BasePresenter2 {
    /**
     * The argument order differs: groupId comes first here, but goodsId comes first in the other
     * two methods.
     */
    void loadShopSales(String groupId, String goodsId);
    void loadSaleList(String goodsId, String userId);
    void loadGoodsDataList(String goodsId, String userId);
}
