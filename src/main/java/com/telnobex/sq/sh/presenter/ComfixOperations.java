/*
 * Declares six presenter operations on top of BasePresenter2, each taking one or two String
 * arguments and returning nothing.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface ComfixOperations extends BasePresenter2 {
    void loadFindList(String groupId, String goodsId);
    void loadAppFindList(String left,String right);
    void loadMessageCounts(String id);
    void sendPhoneCode(String groupId);
    void verifyCode(String id,String name);
    void loadViewNews(String goodsId);
}
