/*
 * Declares the market survey operations a presenter must offer: surveys, survey lists and their
 * goods, events, places, tags and user trees, each started by one call.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;

import java.util.List;

/**
 * Contract for the market survey screens. Every method is void, so callers get outcomes only
 * through the views that the implementation calls back.
 */
public interface MarketPresenter extends BasePresenter2 {
    void saveImmSurvey(MarketBody body);

    void loadSurveyById(String id);

    void updateImmSurveyGoods(MarketBody body);

    void deleteSurvey(String uuid);

    /**
     * saveListSurvey and saveSurveyGoods take an int position alongside the body, unlike
     * saveImmSurvey.
     */
    void saveListSurvey(MarketBody body, int position);

    void deleteSurveyGoods(String id);

    void loadSurveyListById(String id);

    void loadSurveyStatistics(String uuid);

    void saveSurveyGoods(MarketBody body, int position);

    void loadEventDetail(String eventId);

    /**
     * Unlike loadSurveyList and loadSurveyListGoods, this takes boxed Integers, so callers may
     * pass null.
     */
    void loadEventList(Integer pageNum, Integer pageSize, Integer type);

    void loadSurveyListGoods(String id, int pageNum, int pageSize);

    void saveImmSurveyGoods(MarketBody body);

    void loadSurveyList(int type, int pageNum, int pageSize);

    void loadSurveyDetail(String surveyId, int pageNum, int pageSize, int mode);

    void loadPlaceList();

    void loadSurveyGoodsById(String uuid);

    /**
     * insertSurveyList and updateSurveyList take parallel string lists next to the SqToolSdList.
     * The update adds an int flag and has no goods id list.
     */
    void insertSurveyList(SqToolSdList list, List<String> goodsId, List<String> pointId, List<String> code);

    void updateSurveyList(SqToolSdList list, List<String> pointId, List<String> code, int flag);

    void loadMarketSurveyGoods(String id, List<String> categoryId, List<String> venderId);

    void loadUserTree(String configCode, List<String> code, String name);

    void insertListGoods(String listId, List<String> goodsIds);

    void saveEventRecord(MarketBody body, int flag);

    void loadReadList(String id);

    void insertPlace(String name);

    void deleteEvent(String id);

    void updatePlace(String name, String placeId, String isDelete);

    void deleteListGoods(String delIds, String listId);

    void loadGoodsByIdOrBarCode(String id, String barCode, int mode);

    void loadSurveyRecords(String id);

    void loadTags();

    /**
     * Returns an rx.Subscription rather than void, which the caller can unsubscribe.
     */
    rx.Subscription loadDetailedList(String flag, int pageNum, int pageSize);
}
