package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

public interface MustPresenter extends BasePresenter2 {
    void loadUserStats(String userId, String startTime, String endTime);

    void loadOverview();

    void searchShopItems(int pageNo, String shopId, String name);

    void loadMachines(int pageNo, int limit, String machineNum, String shopId);

    /**
     * All three ids are primitive ints, so none of them can be null.
     */
    void loadScheme(int groupId, int projectId, int schemeId);
}
