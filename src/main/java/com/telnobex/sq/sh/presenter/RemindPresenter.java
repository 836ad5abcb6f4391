package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.comfixlist.Conditions;

import java.util.List;

/**
 * 提醒Presenter接口
 */
public interface RemindPresenter extends BasePresenter2 {

    /**
     * pageNum and pageSize are primitive ints here, unlike loadRemindPage and filterRemind, so
     * callers cannot pass null.
     */
    void loadRemindList(String userId, String remindType, int pageNum, int pageSize);

    void showRemindDetail(String userId, String goodsName, int pageNum, int pageSize);

    void addRemind(String content, String remindGroupId);

    void loadGroupInfo(String remindId);

    void clearRemind(String remindType);

    void loadRemindTypes(String type);

    void deleteRemind(String remindId);

    void saveRemindTime(String remindId, String userId);

    /**
     * pageNum is a boxed Integer, so null is accepted at this boundary; the conditions list reuses
     * the comfixlist request type.
     */
    void filterRemind(String type, Integer pageNum, List<Conditions> conditions);

    void updateRemind(String userId, String remindTime);

    void saveRemindDetail(String groupId, String userId, String startDate, String endDate);

    void loadRemindPage(Integer pageNum, Integer pageSize);

    void loadRemindCount(String goodsId);

    void moveRemind(String remindId, String remindType);

    /**
     * Takes one group id together with a list of reminder ids.
     */
    void batchRemind(String groupId, List<String> remindIds);

    void refreshRemind();
}
