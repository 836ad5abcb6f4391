/*
 * Declares report operations: category and store lookups, collections, commodity attention, chart,
 * trend and indicator queries keyed by askKey and itemKey, and Excel exports.
 */
package com.telnobex.sq.sh.presenter;

import android.content.Context;

import com.telnobex.sq.BasePresenter2;

import java.util.List;

public interface ReportPresenter extends BasePresenter2 {
    void loadGoodsFields(String goodsId);

    void cancelCollect(String functionListId);

    void loadAllComfix();

    void loadCategories();

    void loadMyCategories();

    void saveCollect(String functionListId);

    /**
     * loadReportTree, loadStores, loadStoreList and loadCategoriesByType take the access token as
     * an argument; the other loaders take none.
     */
    void loadReportTree(String accessToken);

    void loadStores(String accessToken);

    void loadStoreList(String accessToken);

    void loadExcelForm(String askKey, String itemKey);

    void loadReportCollect();

    void loadChart(String askKey, String itemKey);

    void loadIndicatorData(String askKey, String itemKey);

    void loadIndicatorAnalysis(String askKey, String itemKey);

    /**
     * addCommodityAttention needs a groupId, which cancelCommodityAttention does not take.
     */
    void cancelCommodityAttention(String userId, String goodsId);

    void loadSmartReportParam(String appUid, String reportId);

    void loadTrend(String askKey, String itemKey);

    void loadComfixList(String userId, String goodsId);

    void loadCategoryList(String askKey, String itemKey);

    void loadIndicator(String askKey, String itemKey);

    void loadCollectList();

    void loadCategoriesByType(String accessToken, String categoryType);

    /**
     * limit and page are boxed Integers, so callers may pass null.
     */
    void loadInventoryList(List<String> storeIds, String startTime, String endTime, Integer limit, Integer page);

    void addCommodityAttention(String userId, String groupId, String goodsId);

    void loadCategoryTypes();

    /**
     * This method and exportInventory are the only ones here that take a Context.
     */
    void exportExcel(String title, String isNew, String askKey, String itemKey, String from, Context context);

    /**
     * Takes the widest argument set here, with Context last as in exportExcel; page, rType and
     * limit are boxed.
     */
    void exportInventory(String title, String inventoryId, Integer page, Integer rType, Integer limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId, Context context);
}
