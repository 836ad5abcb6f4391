/*
 * Contract for push messages: listing, reading, clearing and marking all read. markAllRead takes a
 * primitive int, while the others pass a boxed alertType.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface MessagePresenter extends BasePresenter2{

    void readMessage(String msgId);

    void clearMessageList(String userId,Integer alertType);

    void loadMessageList(String userId,Integer alertType,String page,String limit,String isRead);

    void markAllRead(int settingType);

    void loadOpenArticles(String userId,Integer alertType,String page, String limit, String isRead);
}
