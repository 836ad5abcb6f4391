/*
 * Declares the callbacks for a sale analysis screen, covering commodity detail, sale analysis
 * lists, sale trend by time, summary lists and their analysis, dynamic lists, branch shop sales
 * and procurement, and user info. Most results come either as a whole response bean or as its Data
 * items. Several areas have their own ErrorInfo method besides the general onLoadError and
 * onTimeout. Loading is handled both through hide methods and through getLoadingDialog, which
 * hands out the implementer's Dialog.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

public interface SaleAnalysisView {
    void showSaleNotice();

    void showCommondityDetail(CommondityDetailResponeBean returnBean);

    void showSaleAnalysisItem(com.telnobex.sq.bean.respone.saleanalysislistinfo.Data data);

    void showSaleTrend(CommonditySaleTrendByTimeResponeBean returnBean);

    /**
     * The unqualified Data is the summanrylistinfoanalysis type, matching showSummaryAnalysis; the
     * other Data parameters carry their full package.
     */
    void showSummaryItems(List<Data> data);

    void showSummaryList(SummaryListInfoResponBean returnBean);

    void showSummaryAnalysis(SummaryListInfoAnalysisiResponeBean returnBean);

    void showDynamicList(DynamicListInfoResponeBean returnBean);

    void showDynamicEmpty();

    void showSaleAnalysisList(SaleAnalysisListInfoResponeBean returnBean);

    void showDynamicRetry();

    void hideSaleLoading();

    /**
     * Returns the implementer's Dialog; this is the only method here that gives the caller a
     * value.
     */
    Dialog getLoadingDialog();

    void onSaleError(ErrorInfo errorInfo);

    void showTrendItems(List<com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.Data> data);

    void showProcurementItems(List<com.telnobex.sq.bean.respone.branchshopsprocurementinfo.Data> data);

    void showBranchSales(List<com.telnobex.sq.bean.respone.branchshopsaleinfo.Data> data);

    void showUserInfo(UserInfoResponeBean returnBean);

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void getUserInfoCompleted();

    void showBranchSaleInfo(BranchShopSaleInfoResponeBean toJavaObject);

    void onTrendError(ErrorInfo errorInfo);

    void onTimeout(ErrorInfo errorInfo);

    void onUserInfoError(ErrorInfo errorInfo);

    void showDynamicItems(List<com.telnobex.sq.bean.respone.dynamiclistinfo.Data> data);

    void hideSaleDialog();

    void onProcurementError(ErrorInfo errorInfo);

    void showProcurementInfo(BranchShopsProcurementInfoResponeBean returnBean);

    void onSummaryError(ErrorInfo errorInfo);

    /**
     * Takes the summarylistinfo Data, from a different package than the summanrylistinfoanalysis
     * Data used by showSummaryItems.
     */
    void showSummaryItem(com.telnobex.sq.bean.respone.summarylistinfo.Data data);

    void onDetailError(ErrorInfo errorInfo);

    void onBranchError(ErrorInfo errorInfo);

    void onDynamicError(ErrorInfo errorInfo);

    void showSaleEmpty();

    void showCommondityDetailItem(com.telnobex.sq.bean.respone.commonditydetail.Data data);

    void showSaleRetry();

    void hideDynamicLoading();

    void onLoadError(ErrorInfo errorInfo);
}
