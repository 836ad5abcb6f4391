package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * The user-management requests (UserManagePresenter), declared under the names its callers use.
 */
public interface CollegeContract extends BasePresenter2 {

    void loadCollegeByKeys(String name, String phoneNum, String code);

    void loadTagList(String userId);

    void loadCollegeByPair(String name, String code);

    void loadCollegeDetail(String dutyId, String planName, String planCycle, String managerName);

    void loadHotTags(String typeId);

    void loadCateTags(String parentBusId);

    void loadCateDrops(String parentBusId);

    void loadArticle(String code, String status);

    void loadArticleList(int page, int limit, String status, String rank, String department);

}
