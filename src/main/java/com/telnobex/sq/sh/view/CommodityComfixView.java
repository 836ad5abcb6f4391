/*
 * Declares the display contract a commodity and comfix screen implements. It has loading and state
 * controls, on-callbacks that take callback.ErrorInfo, and message methods that take a plain
 * String. Show methods receive either whole response beans or the Data lists and items taken from
 * them. Several bean packages each define a class named Data, so list parameters spell out the
 * full package, while the imported Data is querycomfixrank.Data. getDialog hands the caller an
 * android Dialog.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.Data;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

public interface CommodityComfixView {

    void showLoading();


    void hideLoading();


    void resetState();


    void clearList();


    void showEmpty();


    void dismissDialog();


    void onSummaryLoaded(callback.ErrorInfo errorInfo);


    void onGoodsLoaded(callback.ErrorInfo errorInfo);


    void onUserLoaded(callback.ErrorInfo errorInfo);


    void onMarketLoaded(callback.ErrorInfo errorInfo);


    void onCategoryReady(callback.ErrorInfo errorInfo);


    void onComfixSaved(callback.ErrorInfo errorInfo);


    void onComfixEdited(callback.ErrorInfo errorInfo);


    void onComfixDeleted(callback.ErrorInfo errorInfo);


    void onComfixRemoved(callback.ErrorInfo errorInfo);


    void onCategoryLoaded(callback.ErrorInfo errorInfo);


    void finishRefresh();


    void hideProgress();


    void getUserInfoCompleted();


    void showCommondityError(String message);


    void showNotice(String message);


    void showWarning(String message);


    void showStatus(String message);


    void showSuccessMessage(String message);


    void showEmptyView();


    /**
     * Takes commonditybyidorname_add.Data, not the commondityinfobyidorname.Data that
     * showCommondityInfoList takes. The two package names differ only by the _add suffix, so an
     * import change can silently swap them.
     */
    void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> commodityAddList);


    void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> commondityInfoList);


    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixItemList);


    /**
     * Data here is the imported querycomfixrank.Data, the same element type that showRankList and
     * showComfixRank take.
     */
    void showRankItems(List<Data> comfixRankItemList);


    /**
     * Spells out userinfo.Data because the simple name Data already refers to querycomfixrank.Data
     * in this file.
     */
    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userInfodata);


    void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data summaryData);


    /**
     * Both remind methods take a groupId first. showRemindList takes a list of RemindDatas, a
     * different type from the single RemindData that showRemindItem takes.
     */
    void showRemindList(int groupId, List<RemindDatas> remindDataList);


    void showRemindItem(int groupId, RemindData remindData);


    void showRankList(List<Data> comfixRankList);


    void showCommondityInfo(CommondityInfoByIDorNameResponeBean responeBean);


    void showCommondityAdd(CommondityByIDorName_AddResponeBean responeBean);


    void showCommonditySummary(CommonditySummaryResponeBean responeBean);


    void showComfixList(ComfixListResponeBean responeBean);


    void showAddComfix(AddComfixResponeBean responeBean);


    void showComfixRank(List<Data> dataList);


    void showComfixRankResult(QueryComfixRankResponeBean responeBean);


    void showComfixRankDetail(QueryComfixRankResponeBean responeBean);


    void showComfixRankPage(QueryComfixRankResponeBean responeBean);


    void showDeleteComfixResult(DeleteComfixResponeBean responeBean);


    void showUserInfo(UserInfoResponeBean userInfoResponeBean);


    void showDeleteComfixDetail(DeleteComfixResponeBean responeBean);


    /**
     * Receives a Gson JsonArray rather than a typed bean, so the implementer must read and convert
     * its elements itself.
     */
    void showJsonResult(JsonArray jsonArray);


    void onTipShown(callback.ErrorInfo errorInfo);


    Dialog getDialog();

}
