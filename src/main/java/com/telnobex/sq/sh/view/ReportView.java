/*
 * Declares the display contract for the report screens. Show methods take either whole response
 * beans or the Data lists and items taken from them. onXLoaded callbacks take no arguments, and
 * onXFailed callbacks take callback.ErrorInfo. Several bean packages define a class named Data, so
 * most parameters spell out the package, while the imported Data is AnalysisParam.Data, used by
 * showReportParam.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;

import java.util.List;

public interface ReportView {

    /**
     * showGoodsComfixList and showAllComfixList take the same comfixlist.Data list. The whole
     * ComfixListResponeBean arrives through showComfixResult and showAllComfixResult.
     */
    void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> dataList);


    void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> dataList);


    /**
     * showMoreBarcodes, showSubGoods and showIndicatorList all take the same
     * IndicatorAnalysis.Data list and differ only by name.
     */
    void showMoreBarcodes(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorDataList);


    void showSubGoods(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorDataList);


    /**
     * Unlike the other category methods, this one takes a categoryName alongside the reportcates
     * CatesBody. showCatesResult receives the CatesResponeBean from the same package.
     */
    void showCategoryTree(String categoryName, CatesBody catesBody);


    void showTrendList(List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> trendDataList);


    void showCategoryItems(List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryLists);


    void showExcelFormItems(List<com.telnobex.sq.bean.respone.excelform.Data> excelDataList);


    void showGoodsFields(List<GoodsFieldsData> goodsFieldList);


    /**
     * Elements are userbelongstores.Data, from the same package as the StoreResponeBean passed to
     * showStoreResult.
     */
    void showReportStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeDataList);


    void showIndicatorList(List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorDataList);


    void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean);


    /**
     * Takes a single Chart.Data item, while showChart takes a ChartListData.
     */
    void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data chartItemDta);


    void showReportParam(Data paramData);


    void showAllComfixResult(ComfixListResponeBean comfixListResponeBean);


    void showComfixResult(ComfixListResponeBean comfixListResponeBean);


    void showAttentionCancelled(CancelCommondityAttentionResponeBean cancelResponeBean);


    /**
     * Loaded callbacks carry no data, so a success only signals completion, while the matching
     * failure callbacks receive callback.ErrorInfo with the detail.
     */
    void onExcelFormLoaded();


    /**
     * This is the only completion callback here that takes a String message.
     */
    void onExcelSaved(String msg);

    void onSmartParamFailed(callback.ErrorInfo errorInfo);


    void onReportPartFailed(callback.ErrorInfo errorInfo);


    void onIndicatorsLoaded();


    void showSmartParam(SmartReportParamResponBean smartParamResponBean);


    void showIndicatorResult(IndicatorAnalysisResponBean indicatorResponBean);


    void onSmartParamLoaded();


    void onBaseDataLoaded();


    void onExcelFormFailed(callback.ErrorInfo errorInfo);


    /**
     * resultCode is a primitive int, as in showCancelCollectResult.
     */
    void showSaveCollectResult(int resultCode);


    void onIndicatorsFailed(callback.ErrorInfo errorInfo);


    void onListLoaded();


    void showExcelForm(ExcelFormResposeBean excelFormResposeBean);


    void showCancelCollectResult(int resultCode);


    void showTrend(TrendResponeBean trendResponeBean);


    void showStoreResult(StoreResponeBean storeResponeBean);


    /**
     * Each attention result comes in two forms. A String arrives through showAddAttentionInfo or
     * showCancelAttentionInfo, and the bean through showAttentionAdded or showAttentionCancelled.
     */
    void showCancelAttentionInfo(String msg);


    void showAttentionAdded(AddCommondityAttentionResponeBean attentionResponeBean);


    void showCatesResult(CatesResponeBean catesResponeBean);


    void onCategoryItemsFailed(callback.ErrorInfo errorInfo);


    void onReportPartLoaded();


    /**
     * Takes commonreport.excel.ExcelBody, which is from a different package than the excelform
     * bean and Data list used by showExcelForm and showExcelFormItems.
     */
    void showExcelBody(ExcelBody excelBody);


    void showChart(ChartListData chartData);


    void showCategoryList(CategoryListResponeBean categoryListResponeBean);


    void showAddAttentionInfo(String msg);


    void onBaseDataFailed(callback.ErrorInfo errorInfo);


    void onComfixListFailed(callback.ErrorInfo errorInfo);


    void onCancelAttentionFailed(callback.ErrorInfo errorInfo);


    void onAddAttentionFailed(callback.ErrorInfo errorInfo);


    /**
     * Has the same signature as getDialog in CommodityComfixView and UserProfileView.
     */
    Dialog getDialog();

}
