package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

import java.util.List;

/**
 * Data attribute set requests a view can trigger. addDataAttrSet and editDataAttrSet take the same argument list, so one
 * request builder can serve both.
 */
public interface TaskPresenter2 extends BasePresenter2 {

    void removeDataAttrSet(String id);

    void addDataAttrSet(String configId, String startTime, String endTime, int status, String field1, String field2, List<String> storeIdList, List<String> categoryIdList );

    void editDataAttrSet(String id, String startTime, String endTime, int status, String field1, String field2, List<String> storeIdList, List<String> categoryIdList );

    void loadDataAttrSetDetail(String id);

    void queryConfigChildSets(String name, String startTime, String endTime, int limit, int page, List<String> storeIdList, List<String> categoryIdList, List<String> statusList );

    void loadConfigSets();

}
