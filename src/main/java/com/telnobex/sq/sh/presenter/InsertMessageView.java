package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.insertmsg.Body;

/**
 * Message operations implemented on top of BasePresenter2. The two trailing int parameters of
 * queryMessages are unnamed in this interface and are passed as given.
 */
public interface InsertMessageView extends BasePresenter2 {
    void loadTaskPeople(String storeId, String id, String status, String userId);

    void insertMessage(Body body);

    void loadTopicTalks(String userId);

    void loadHotTalks(String id,String status,String statusInfo,String userId);

    void deleteMessage(String storeId);


    void deleteTopical(String userId);
    void insertDiscussMessage(com.telnobex.sq.bean.request.discussmessageinsert.Body body);

    void loadTalkViewNews(String flag);
    /**
     * Six string filters followed by two ints; callers must keep this order.
     */
    void queryMessages(String userId, String times, String storeId, String replys, String storeUserId, String flag, int i, int i1);
    void deleteTalkReply(String id);

    void releaseTopic(com.telnobex.sq.bean.request.releasetopical.Body body);
    void loadUserMessages(String s);
    void loadStoreUsers(com.telnobex.sq.bean.request.storeuser.Body data);

    void deleteMessages(String storeId);
}
