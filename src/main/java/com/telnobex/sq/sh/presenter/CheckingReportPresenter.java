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

    void loadReportTypes();

    void loadChainShops(String chainCode);

    void loadCreatorReports(String chainCode, String creatorId);

    void loadChainReports(String chainCode);

    void submitReport(Report report, List<ReportQuestionData> questionDataList);

    void loadReportDetail(String reportId);

    void loadTemplates();

    void loadQuestions();

    /**
     * shopIdsLength and rangeType are boxed, so callers may pass null.
     */
    void loadShopRange(String userId, Integer shopIdsLength, Integer rangeType);

    void searchReports(String content, String keyWord);

    void searchShops(String keyWord);

    /**
     * updateReport takes ReportData, while submitReport takes Report.
     */
    void updateReport(String reportId, ReportData report, List<ReportQuestionData> questionDataList, List<ChartData> chartDataList);

    /**
     * All three arguments are Strings, including the date.
     */
    void saveProgress(String reportId, String currentPoint, String date);
}
