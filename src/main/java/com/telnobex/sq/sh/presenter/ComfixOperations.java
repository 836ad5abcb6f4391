package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Comfix actions a presenter offers to its view.
 */
public interface ComfixOperations extends BasePresenter2 {
    void saveComfixGoods(String groupId, String goodsId);
    void moveComfixGoods(String left,String right);
    void deleteComfix(String id);
    void queryComfix(String groupId);
    void updateComfixName(String id,String name);
    void removeGoodsFromComfix(String goodsId);
}
