package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

import java.util.List;

/**
 * Task actions a view can trigger. addDataAttrSet and editDataAttrSet take the same argument list, so one
 * request builder can serve both.
 */
public interface TaskPresenter2 extends BasePresenter2 {

    void removeDataAttrSet(String id);

    void addDataAttrSet(String id, String title, String urgent, int set, String labels, String startTime, List<String> copyPeopleid, List<String> principalid );

    void editDataAttrSet(String id, String title, String urgent, int set, String labels, String startTime, List<String> copyPeopleid, List<String> principalid );

    void loadDataAttrSetDetail(String id);

    void queryConfigChildSets(String int05, String cycle, String secRecur, int data, int data1, List<String> param, List<String> weekParam, List<String> andeminder );

    void loadConfigSets();

}
