/*
 * Declares the fresh-assistant operations that an implementing presenter supplies: inventory items
 * and sheets, report-loss records, claim ships, claimed vendors and categories, note groups, Excel
 * export and image upload. Every method returns void, so any result has to reach the caller by
 * some route other than a return value. Paging, filtering and sorting arguments are passed in as
 * plain Strings, numbers or lists.
 */
package com.telnobex.sq.sh.presenter;

import android.content.Context;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.bean.request.freshassistant.VenderList;

import java.io.File;
import java.util.List;

/**
 * Requests of the fresh-assistant screens, built on BasePresenter2. The interface holds
 * only method signatures.
 */
public interface FreshAssistantContract  extends BasePresenter2 {


    void loadInventoryItemById(String itemId);

    /**
     * The sheet and its item list are passed together in one call.
     */
    void saveFreshCollection(FreshSheet sheet, List<FreshItems> items);

    void loadReportLossGoodsById(String id);

    void loadClaimCategoryList();

    /**
     * Takes four String identifiers, to be given in the order configCode, goodsId, storeId, id. A
     * swap still compiles, so the order has to be kept by hand.
     */
    void loadChargePersonList(String configCode, String goodsId, String storeId, String id);

    void checkClaimShip(SqFreshClaimShip sqFreshClaimShip);

    /**
     * Takes a list, so several categories go in one call. deleteClaimVender, by contrast, takes a
     * single vendor id.
     */
    void deleteClaimCategory(List<String> categoryIds);

    void loadClaimShipById(String id);

    /**
     * exportFreshCollectGoods and exportNoteGroupExcel need a Context supplied by the caller.
     */
    void exportFreshCollectGoods(Context context);

    /**
     * The Integer parameters here and in loadClaimShipList, loadMyClaimVenderList and
     * loadClaimVenderList are boxed and can be null. The int parameters of loadFreshGoodsList,
     * loadInventoryItemList and loadReportLossList cannot be null.
     */
    void loadSurveyVenderList(Integer page, Integer limit, String keyword);

    /**
     * page and limit are primitive ints. The remaining seven filter and sort options are Strings
     * or a list of category ids.
     */
    void loadFreshGoodsList(int page, int limit, List<String> categoryIds, String param, String sortParam, String sortType, String storeId, String goodsId, String cateType);

    void loadInventoryDetailById(String inventoryId);

    void loadNotSubmittedInventories();

    void insertClaimShip(SqFreshClaimShip sqFreshClaimShip);

    /**
     * actualInventory, palAmount and palMoney are Strings, not numbers, so any parsing is left to
     * the implementation.
     */
    void updateInventoryItemById(String id, String actualInventory, String palAmount, String palMoney);

    void checkNoteGroupExists(String groupId);

    void loadReportLossById(String reportLossId);

    void loadClaimShipList(Integer page, Integer limit, String isPurchasingPerson, List<String> storeIds, List<String> categoryIds, String startTime, String endTime);

    void exportNoteGroupExcel(String paramChr, String askKey, String name, Context context);

    /**
     * isConfirm and isDelete are String flags passed in one call, so one method carries both the
     * confirm change and the delete change of a claim ship.
     */
    void updateClaimShip(String id, String isConfirm, String isDelete);

    /**
     * FreshBody is the argument type of this method, of insertReportLossGoods and of
     * updateReportLossItemById alike.
     */
    void insertFreshInventoryItem(FreshBody body);

    void loadCompensateTypeList(String type);

    void checkPurchasingPerson();

    void uploadFreshImages(List<File> files);

    void loadFreshGoodsDetail(String storeId, String goodsId, String inventoryId, String type, String cateType);

    void insertReportLossGoods(FreshBody body);

    void loadInventoryItemList(int page, int limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId);

    void updateReportLossItemById(FreshBody body);

    void loadMyClaimVenderList(Integer page, Integer limit, String keyword);

    void deleteSingleInventory(String id);

    void loadMyClaimCategoryList();

    void submitFreshInventory(String inventoryId);

    void deleteClaimVender(String venderId);

    /**
     * A batch insert: the vendors arrive as one list, as the categories do in insertClaimCategory.
     */
    void insertClaimVender(List<VenderList> venderList);

    void loadNoteGroupList();

    void deleteReportLoss(String reportLossId);

    void updateReportLossById(String id, String status);

    void deleteInventory(String inventoryId);

    void loadFreshAuthShopAndGoods(String type);

    void insertClaimCategory(List<CategoryList> categoryList);

    /**
     * Takes three String keys, in the order sheetId, shopId, goodsUid.
     */
    void loadSheetNoOrList(String sheetId, String shopId, String goodsUid);
    void loadClaimVenderList(Integer page, Integer limit, String keyword);

    void loadReportLossList(int page, int limit, String startTime, String endTime, String goodsId, String storeId, List<String> categoryIds);

    void loadReportLossCacheList();
}
