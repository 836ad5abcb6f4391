package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.comfixlist.Conditions;

import java.util.List;

/**
 * 提醒Presenter接口
 */
public interface RemindPresenter extends BasePresenter2 {

    /**
     * pageNum and pageSize are primitive ints here, unlike loadRemindPage and saveGoodsNormConditions, so
     * callers cannot pass null.
     */
    void searchGoodsToAdd(String userId, String remindType, int pageNum, int pageSize);

    void searchGoodsByIdOrName(String userId, String goodsName, int pageNum, int pageSize);

    void insertGoodsGroup(String content, String remindGroupId);

    void loadUserByToken(String remindId);

    void removeGoodsRemind(String remindType);

    void loadGoodsGroupList(String type);

    void loadAlertList(String remindId);

    void loadRankTypeOne(String remindId, String userId);

    /**
     * pageNum is a boxed Integer, so null is accepted at this boundary; the conditions list reuses
     * the comfixlist request type.
     */
    void saveGoodsNormConditions(String type, Integer pageNum, List<Conditions> conditions);

    void loadRankTypeTwo(String userId, String remindTime);

    void loadGoodsSummary(String groupId, String userId, String startDate, String endDate);

    void loadRemindPage(Integer pageNum, Integer pageSize);

    void loadGoodsIsRemind(String goodsId);

    void loadRankTypeThree(String remindId, String remindType);

    /**
     * Takes one group id together with a list of reminder ids.
     */
    void loadGoodsImagesByBarcode(String groupId, List<String> remindIds);

    void loadEquaList();
}
