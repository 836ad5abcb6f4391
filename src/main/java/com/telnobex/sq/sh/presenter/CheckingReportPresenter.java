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

    void loadFpWeekList();

    void deleteReportComment(String itemId);

    void loadFpTrendList(String mark, String note);

    void loadFpCalendarDates(String dimensionId);

    void updateFpReport(Report report, List<ReportQuestionData> questionDataList);

    void loadReportDetail(String reportId);

    void loadFpSolutionList();

    void loadFpCalendarDateData();

    /**
     * page and limit are boxed, so callers may pass null.
     */
    void loadMyFpReports(String dimensionId, Integer page, Integer limit);

    void requestSmartAnalysis(String id, String blockId);

    void loadFpLastWeekPlan(String reportId);

    /**
     * submitReport takes ReportData, while updateFpReport takes Report.
     */
    void submitReport(String finished, ReportData report, List<ReportQuestionData> questionDataList, List<ChartData> chartDataList);

    /**
     * All three arguments are Strings, including the creator id.
     */
    void addReportComment(String reportId, String comment, String creator);
}
