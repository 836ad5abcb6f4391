/*
 * Declares the integral card calls a view can trigger, on top of BasePresenter2: loading items,
 * offers, check lists, transfer users and the point bill, and creating, checking, updating,
 * finishing, offering and transferring points. Every method returns void, so any result must reach
 * the caller by some route other than a return value.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Integral card (trade and point) requests a view can trigger. revokeIntegralOffer and
 * loadIntegralCheckItems have the same signature, so callers must pick the one their screen expects.
 */
public interface DutyPresenter extends BasePresenter2 {

    void checkIntegralItem(String userId, String itemId, String checkStatus);

    void loadIntegralItemOrOffer(String projectId, int type);

    void updateIntegralItem(String userId, String itemId, String inCome);

    void revokeIntegralOffer(String offerId);

    void insertIntegralItem(String title, String mainDetail, String moneyDetail, String createUserId);

    void loadIntegralItemsByUserOrg(String userId);

    void loadIntegralTransferMen(String configCode, String userId, String itemId);

    void loadIntegralCheckItems(String userId);

    void loadIntegralItemById(String itemId, String userId);

    void loadIntegralItemsByUserId(int type);

    void loadIntegralPointBill();

    void finishIntegralItem(String itemId, String userId);

    void loadMyIntegralItems(String userId);

    void loadIntegralOffers();

    void acceptIntegralOffer(String offerId);

    void insertIntegralTransferPoint(String transferUserId, String projectId, String point, String reMsg);

    void completeIntegralOffer(String offerId);

    /**
     * point is passed as a String here and in insertIntegralTransferPoint, while number and type
     * are ints.
     */
    void insertIntegralOffer(String itemId, String offerId, String titleDetail, int number, String point, int type);
}
