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
 * Display callbacks for the fresh-assistant screens, built on BasePresenter2. The interface holds
 * only method signatures.
 */
public interface FreshAssistantContract  extends BasePresenter2 {


    void showSupplier(String supplier);

    void showSheetItems(FreshSheet item, List<FreshItems> items);

    void showCategory(String categoryName);

    void hideLoading();

    void showCustomer(String customerName, String customerBook, String customerId, String customerCode);

    void showClaimShip(SqFreshClaimShip item);

    void showImages(List<String> itemList);

    void showError(String message);

    /**
     * openCamera and showPicker need a Context supplied by the caller.
     */
    void openCamera(Context context);

    /**
     * The Integer parameters here and in showSheetFilter, showTotal and showNumber are boxed and
     * can be null. The int parameters of showFilterResult, showPage and showList cannot be null.
     */
    void showTime(Integer checkedItem, Integer checkedWeek, String currentDate);

    void showFilterResult(int counts, int total, List<String> cateList, String currentProject, String currentCategory, String currentOrder, String beginDate, String endDate, String queryName);

    void showStoreName(String storeName);

    void showEmpty();

    void showClaimResult(SqFreshClaimShip item);

    void showDetail(String resId, String goodName, String goodCode, String unit);

    void showUnit(String unit);

    void showTitle(String title);

    void showSheetFilter(Integer counts, Integer check, String beginDate, List<String> cateList, List<String> orgIds, String endDate, String queryName);

    void showPicker(String title, String beginDate, String endDate, Context context);

    void showHint(String leftPrice, String rightPrice, String remark);

    void showBody(FreshBody body);

    void showTip(String message);

    void hideKeyboard();

    void showPhotos(List<File> imageFiles);

    void showGoods(String resId, String goodName, String goodCode, String unit, String price);

    void showSaved(FreshBody body);

    void showPage(int counts, int page, String beginDate, String endDate, String queryName, List<String> orgList, String resId);

    void showSubmit(FreshBody body);

    void showTotal(Integer cost, Integer money, String cateName);

    void showCode(String billCode);

    void dismissDialog();

    void showName(String sqUserName);

    void showRemark(String remark);

    void showVenders(List<VenderList> venderList);

    void showRefresh();

    void showMessage(String message);

    void showSuccess(String message, String title);

    void showStatus(String statusCode);

    void showNote(String message);

    void showCategories(List<CategoryList> cateList);

    void showQuery(String beginTime, String endTime, String queryName);
    void showNumber(Integer list, Integer total, String items);

    void showList(int success, int color, String beginDate, String endDate, String queryName, String title, List<String> message);

    void showEmptyState();
}
