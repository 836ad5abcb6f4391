package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.comfixlist.Conditions;

import java.util.List;

/**
 * 提醒Presenter接口
 */
public interface RemindPresenter extends BasePresenter2 {

    /**
     * pageNum and pageSize are primitive ints here, unlike loadRemindPage, so
     * callers cannot pass null.
     */
    void searchGoodsToAdd(String userId, String goodsName, int pageNum, int pageSize);

    void searchGoodsByIdOrName(String userId, String goodsName, int pageNum, int pageSize);

    void insertGoodsGroup(String userId, String groupName);

    void loadUserByToken(String accessToken);

    void removeGoodsRemind(String focusId);

    void loadGoodsGroupList(String userId);

    void loadAlertList(String focusId);

    void loadRankTypeOne(String userId, String selectDate);

    /**
     * isOnce is a boxed Integer, so null is accepted at this boundary; the conditions list reuses
     * the comfixlist request type.
     */
    void saveGoodsNormConditions(String focusId, Integer isOnce, List<Conditions> conditions);

    void loadRankTypeTwo(String userId, String selectDate);

    void loadGoodsSummary(String groupId, String userId, String startDate, String endDate);

    void loadRemindPage(Integer pageNum, Integer pageSize);

    void loadGoodsIsRemind(String goodsId);

    void loadRankTypeThree(String userId, String selectDate);

    /**
     * Takes the open-API secret key together with a list of bar codes.
     */
    void loadGoodsImagesByBarcode(String secretKey, List<String> barCodes);

    void loadEquaList();
}
