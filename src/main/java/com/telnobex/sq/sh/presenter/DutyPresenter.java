package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Integral card (trade and point) requests a view can trigger. revokeIntegralOffer and loadIntegralCheckItems have the same signature, so callers
 * must pick the one their screen expects.
 */
public interface DutyPresenter extends BasePresenter2 {

    void checkIntegralItem(String id, String name, String type);

    void loadIntegralItemOrOffer(String id, int type);

    void updateIntegralItem(String id, String name, String type);

    void revokeIntegralOffer(String id);

    void insertIntegralItem(String id, String name, String type, String status);

    void loadIntegralItemsByUserOrg(String id);

    void loadIntegralTransferMen(String id, String name, String type);

    void loadIntegralCheckItems(String id);

    void loadIntegralItemById(String id, String userId);

    void loadIntegralItemsByUserId(int status);

    void loadIntegralPointBill();

    void finishIntegralItem(String dutyId, String targetId);

    void loadMyIntegralItems(String id);

    void loadIntegralOffers();

    void acceptIntegralOffer(String dutyId);

    void insertIntegralTransferPoint(String id, String name, String type, String userId);

    void completeIntegralOffer(String id);

    /**
     * inspector and postStatus are ints, while the other filters are passed as strings.
     */
    void insertIntegralOffer(String leader, String keywords, String duty, int inspector, String auditor, int postStatus);
}
