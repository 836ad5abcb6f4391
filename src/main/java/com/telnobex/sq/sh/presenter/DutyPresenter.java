package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Integral card (trade and point) requests a view can trigger. removeDuty and loadIntegralCheckItems have the same signature, so callers
 * must pick the one their screen expects.
 */
public interface DutyPresenter extends BasePresenter2 {

    void checkIntegralItem(String id, String name, String type);

    void loadPageOf(String id, int type);

    void submitDuty(String id, String name, String type);

    void removeDuty(String id);

    void addDuty(String id, String name, String type, String status);

    void loadDuty(String id);

    void editDuty(String id, String name, String type);

    void loadIntegralCheckItems(String id);

    void assignDuty(String id, String userId);

    void loadIntegralItemsByUserId(int status);

    void clearDuties();

    void moveDuty(String dutyId, String targetId);

    void loadMyIntegralItems(String id);

    void reloadDuties();

    void loadDutyDetail(String dutyId);

    void copyDuty(String id, String name, String type, String userId);

    void exportDuty(String id);

    /**
     * inspector and postStatus are ints, while the other filters are passed as strings.
     */
    void searchDuties(String leader, String keywords, String duty, int inspector, String auditor, int postStatus);
}
