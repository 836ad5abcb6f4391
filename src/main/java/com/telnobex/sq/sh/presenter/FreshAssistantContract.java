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


    void loadInventoryItemById(String supplier);

    void saveFreshCollection(FreshSheet item, List<FreshItems> items);

    void loadReportLossGoodsById(String categoryName);

    void loadClaimCategoryList();

    void loadChargePersonList(String customerName, String customerBook, String customerId, String customerCode);

    void checkClaimShip(SqFreshClaimShip item);

    void deleteClaimCategory(List<String> itemList);

    void loadClaimShipById(String message);

    /**
     * exportFreshCollectGoods and exportNoteGroupExcel need a Context supplied by the caller.
     */
    void exportFreshCollectGoods(Context context);

    /**
     * The Integer parameters here and in loadClaimShipList, loadMyClaimVenderList and loadClaimVenderList are boxed and
     * can be null. The int parameters of loadFreshGoodsList, loadInventoryItemList and loadReportLossList cannot be null.
     */
    void loadSurveyVenderList(Integer checkedItem, Integer checkedWeek, String currentDate);

    void loadFreshGoodsList(int counts, int total, List<String> cateList, String currentProject, String currentCategory, String currentOrder, String beginDate, String endDate, String queryName);

    void loadInventoryDetailById(String storeName);

    void loadNotSubmittedInventories();

    void insertClaimShip(SqFreshClaimShip item);

    void updateInventoryItemById(String resId, String goodName, String goodCode, String unit);

    void checkNoteGroupExists(String unit);

    void loadReportLossById(String title);

    void loadClaimShipList(Integer counts, Integer check, String beginDate, List<String> cateList, List<String> orgIds, String endDate, String queryName);

    void exportNoteGroupExcel(String title, String beginDate, String endDate, Context context);

    void updateClaimShip(String leftPrice, String rightPrice, String remark);

    void insertFreshInventoryItem(FreshBody body);

    void loadCompensateTypeList(String message);

    void checkPurchasingPerson();

    void uploadFreshImages(List<File> imageFiles);

    void loadFreshGoodsDetail(String resId, String goodName, String goodCode, String unit, String price);

    void insertReportLossGoods(FreshBody body);

    void loadInventoryItemList(int counts, int page, String beginDate, String endDate, String queryName, List<String> orgList, String resId);

    void updateReportLossItemById(FreshBody body);

    void loadMyClaimVenderList(Integer cost, Integer money, String cateName);

    void deleteSingleInventory(String billCode);

    void loadMyClaimCategoryList();

    void submitFreshInventory(String sqUserName);

    void deleteClaimVender(String remark);

    void insertClaimVender(List<VenderList> venderList);

    void loadNoteGroupList();

    void deleteReportLoss(String message);

    void updateReportLossById(String message, String title);

    void deleteInventory(String statusCode);

    void loadFreshAuthShopAndGoods(String message);

    void insertClaimCategory(List<CategoryList> cateList);

    void loadSheetNoOrList(String beginTime, String endTime, String queryName);
    void loadClaimVenderList(Integer list, Integer total, String items);

    void loadReportLossList(int success, int color, String beginDate, String endDate, String queryName, String title, List<String> message);

    void loadReportLossCacheList();
}
