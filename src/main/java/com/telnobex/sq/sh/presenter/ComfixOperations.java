package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Comfix actions a presenter offers to its view.
 */
public interface ComfixOperations extends BasePresenter2 {
    void loadFindList(String groupId, String goodsId);
    void moveComfixGoods(String left,String right);
    void deleteComfix(String id);
    void sendPhoneCode(String groupId);
    void verifyCode(String id,String name);
    void loadViewNews(String goodsId);
}
