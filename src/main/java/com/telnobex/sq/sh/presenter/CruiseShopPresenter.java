/*
 * Declares the contract of a presenter for inspection work: loading and saving inspection records,
 * problem and correction records and special checks, score sheets and configs, statistics and
 * charts, and uploading files and deleting images. Every method returns void, so results must
 * reach callers through some other channel, such as a view, and not through return values. It
 * extends BasePresenter2, so an implementation takes on that contract too.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.Rate;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.cruiseshop.XjMain;
import com.telnobex.sq.bean.respone.appraise.EvaluateReportBean;

import java.io.File;
import java.util.List;

public interface CruiseShopPresenter extends BasePresenter2 {
    void loadInspectionScoreSheet(String xjMainId);
    void deleteTempInspection(String mainId);
    /**
     * storeIds is a list here, while loadCorrectStaticSecond takes a single storeId string. param
     * and sortType are free-form strings whose allowed values are not fixed here.
     */
    void loadInspectTimeRangeList(String startTime, String endTime, List<String> storeIds, String sheetId, String param, String sortType);
    /**
     * page and limit are plain ints. The interface fixes neither the number of the first page nor
     * a range for limit.
     */
    void loadProblemList(int page, int limit, String status, List<String> storeIds);
    void loadCategoryItems(String startTime, String endTime);
    void loadSheetItems();
    /**
     * Nine parameters, several of them ints (template, reportParam, reportType) next to Strings.
     * Two arguments of the same type can be swapped without a compile error, so check the order at
     * each call site.
     */
    void loadInspectionList(int page, int limit, int template, String startTime, String endTime, List<String> storeIds, String saveSortType, int reportParam, int reportType);
    /**
     * Both lists are sent together with the xjMainId and sheetId they belong to. The interface
     * does not define what values operationState may take.
     */
    void saveInspectionScores(List<Rate> rateList, List<DeductionList> deductionList, String xjMainId, String sheetId, int operationState);
    void loadDeductionItemList(CruiseShopBody body);
    void loadSpecialCheckList(int page, int limit, List<String> pickedStoreList, String beginDate, String endDate);
    void loadInspectionDetail(String mainId);
    /**
     * startTime and endTime are passed as Strings; the interface fixes no format for them.
     */
    void loadCorrectStaticSecond(String startTime, String endTime, String param, String sortType, String storeId, int dataCategory);
    void loadTimeRanges();
    void loadTempInspectionDetail(String mainId);
    void loadSignList(int page, String signInTime);
    /**
     * Takes every parameter of loadCorrectStaticSecond except dataCategory, and adds sheetId,
     * page, limit and type.
     */
    void loadCorrectStaticThird(String startTime, String endTime, String param, String sortType, String storeId, String sheetId, int page, int limit, int type);
    void loadCategoryBottomItems(String startTime, String endTime, String param, String sortType);
    void loadSheetItemsNew();
    void loadScoreUpperLimit(String id);
    void loadDeductionHistogram(String startTime, String endTime, List<String> pickedStoreList, String sheetId);
    /**
     * recordCounts is passed apart from ids, so nothing in the signature ties it to ids.size().
     */
    void deleteCorrectRecords(List<String> ids, int recordCounts, String problemId, String mainId);
    /**
     * Seven String parameters in a row, so the compiler cannot catch two swapped arguments.
     */
    void saveCorrectRecord(String id, String location, String mainId, String problemId, String img, String desc, String createUserId);
    void loadTopics();
    void deleteInspectionProblem(String problemId);
    void saveSpecialCheck(CruiseShopCheck check, List<String> categoryIds, CruiseShopRecord record);
    /**
     * Takes java.io.File objects directly. Because the method returns void, uploaded locations are
     * not handed back by this call.
     */
    void uploadFiles(List<File> files);
    void saveProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord, String id);
    void deleteSpecialCheckReport(String id);
    void updateProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord, String id);
    /**
     * Same parameters as updateMainInspection and differs only by name, so callers must pick the right
     * method deliberately.
     */
    void insertMainInspection(SqToolXjMain sqToolXjMain, List<String> check);
    /**
     * insertTempInspection and updateTempInspection share one signature (XjMain plus
     * modifyStoreList), so only the method name decides which one runs.
     */
    void insertTempInspection(XjMain xjMain, List<String> modifyStoreList);
    void updateTempInspection(XjMain xjMain, List<String> modifyStoreList);
    void loadCacheList(int page, int limit, int type, String isSelfCheck);
    /**
     * Same signature as loadTrendItems; the method name alone decides which chart is loaded.
     */
    void loadInspectTimeRangePieChart(String startTime, String endTime, List<String> storeIds, String sheetId);
    void loadTrendItems(String startTime, String endTime, List<String> storeIds, String sheetId);
    void deleteImages(List<String> urlList);
    void loadScoreConfigs(String id);
    void loadSpecialCheckDetail(String id);
    void loadCacheCounts();
    void evaluateReport(EvaluateReportBean report);
    /**
     * The only method in this interface that takes an access token as an argument.
     */
    void loadStoresTree(String accessToken, String type);
    void loadProblemCorrect(String id, String mainId);
    void deleteMainInspection(String mainId);
    /**
     * postType is an int here, while the second and third statistics calls take dataCategory and
     * type in its place.
     */
    void loadCorrectStaticFirst(String startTime, String endTime, String param, String sortType, int postType);
    void updateMainInspection(SqToolXjMain sqToolXjMain, List<String> check);
    void loadTrendBottomItems(String startTime, String endTime, List<String> storeIds, String sheetId, String param, String sortType, int page, int limit);
}
