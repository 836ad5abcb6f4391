/*
 * Declares the message, talk and topic operations of a presenter built on BasePresenter2: loading
 * users, talks and messages, inserting and deleting messages, topics and replies, and releasing
 * topics. Each method returns void.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.insertmsg.Body;

/**
 * Message operations implemented on top of BasePresenter2. The two trailing int parameters of
 * queryMessages, totalCount and page, are passed as given.
 */
public interface InsertMessageView extends BasePresenter2 {
    void loadDutyUserTree(String configCode, String name, String dutyId, String type);

    void insertMessage(Body body);

    void loadTopicTalks(String topicId);

    void loadHotTalks(String shopId,String cateId,String kpiId,String rptId);

    void deleteMessage(String id);


    void deleteTopical(String topicalId);
    /**
     * The discussmessageinsert Body is written fully qualified because the imported name Body
     * refers to the insertmsg Body that insertMessage takes. releaseTopic and loadStoreUsers do
     * the same.
     */
    void insertDiscussMessage(com.telnobex.sq.bean.request.discussmessageinsert.Body body);

    void loadTalkViewNews(String sqUserId);
    void queryMessages(String sqUserId, String shopId, String cateId, String kpiId, String rptId, String methodType, int totalCount, int page);
    void deleteTalkReply(String id);

    void releaseTopic(com.telnobex.sq.bean.request.releasetopical.Body body);
    void loadUserMessages(String accessToken);
    void loadStoreUsers(com.telnobex.sq.bean.request.storeuser.Body data);

    void deleteMessages(String accessToken);
}
