package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;

import java.util.List;

/**
 * Contract for checking-report screens; every method is void.
 */
public interface CheckingReportPresenter extends BasePresenter2 {

    void loadCheckingList();

    void loadCheckingDetail(String itemId);

    void loadCommonReport(String mark, String note);

    void loadCheckingListByDimension(String dimensionId);

    void saveReport(Report report, List<ReportQuestionData> questionDataList);

    void loadReportDetail(String reportId);

    void loadCheckingSummary();

    void loadCheckingOverview();

    /**
     * page and limit are boxed, so callers may pass null.
     */
    void loadPagedCheckingList(String dimensionId, Integer page, Integer limit);

    void requestSmartAnalysis(String id, String blockId);

    void loadCheckingInfo(String reportId);

    /**
     * submitReport takes ReportData, while saveReport takes Report.
     */
    void submitReport(String finished, ReportData report, List<ReportQuestionData> questionDataList, List<ChartData> chartDataList);

    /**
     * All three arguments are Strings, including the creator id.
     */
    void addReportComment(String reportId, String comment, String creator);
}
