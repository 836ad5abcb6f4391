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

/**
 * Every method returns void, so callers get no result from the call itself.
 */
public interface CruiseShopPresenter extends BasePresenter2 {
    void loadInspectionScoreSheet(String storeId);
    void deleteTempInspection(String xjId);
    /**
     * level and score are Strings here and in loadTrendBottomItems, but ints in loadInspectionList and
     * loadCorrectStaticThird.
     */
    void loadInspectTimeRangeList(String problemId, String storeId, List<String> images, String description, String level, String score);
    void loadProblemList(int type, int index, String filter, List<String> tags);
    void loadCategoryItems(String problemId, String storeId);
    void loadSheetItems();
    void loadInspectionList(int type, int index, int total, String storeId, String xjId, List<String> images, String description, int level, int score);
    /**
     * type and index are Strings here, while the other record methods take them as ints.
     */
    void saveInspectionScores(List<Rate> rates, List<DeductionList> deductions, String type, String index, int total);
    void loadDeductionItemList(CruiseShopBody body);
    void loadSpecialCheckList(int type, int index, List<String> images, String storeId, String xjId);
    void loadInspectionDetail(String xjId);
    /**
     * date is passed as a String; the interface fixes no format for it.
     */
    void loadCorrectStaticSecond(String date, String level, String type, String content, String description, int status);
    void loadTimeRanges();
    void loadTempInspectionDetail(String problemId);
    void loadSignList(int type, String storeId);
    /**
     * Nine mostly String parameters with no type distinction, so argument order is the only guard
     * against swapped ids.
     */
    void loadCorrectStaticThird(String recordId, String problemId, String imageUrl, String description, String storeId, String xjId, int type, int index, int level);
    void loadCategoryBottomItems(String recordId, String storeId, String content, String remark);
    void loadSheetItemsNew();
    void loadScoreUpperLimit(String storeId);
    void loadDeductionHistogram(String recordId, String problemId, List<String> images, String description);
    void deleteCorrectRecords(List<String> images, int type, String storeId, String docType);
    void saveCorrectRecord(String date, String level, String type, String content, String description, String xjId, String imageUrl);
    void loadTopics();
    void deleteInspectionProblem(String storeId);
    void saveSpecialCheck(CruiseShopCheck check, List<String> images, CruiseShopRecord record);
    void uploadFiles(List<File> files);
    void saveProblemRecord(SqToolXjProblemRecord record, String storeId);
    void deleteSpecialCheckReport(String recordId);
    void updateProblemRecord(SqToolXjProblemRecord record, String storeId);
    /**
     * Same parameters as updateMainInspection and differs only by name, so callers must pick the right
     * method deliberately.
     */
    void insertMainInspection(SqToolXjMain main, List<String> images);
    void insertTempInspection(XjMain main, List<String> images);
    void updateTempInspection(XjMain main, List<String> images);
    void loadCacheList(int type, int index, int total, String filter);
    /**
     * Same signature as loadTrendItems; the method name alone decides between save and update.
     */
    void loadInspectTimeRangePieChart(String imageUrl, String paramsJson, List<String> signatures, String recordId);
    void loadTrendItems(String imageUrl, String paramsJson, List<String> signatures, String recordId);
    void deleteImages(List<String> images);
    void loadScoreConfigs(String storeId);
    void loadSpecialCheckDetail(String checkId);
    void loadCacheCounts();
    void evaluateReport(EvaluateReportBean report);
    void loadStoresTree(String checkId, String storeId);
    void loadProblemCorrect(String storeId, String xjId);
    void deleteMainInspection(String recordId);
    void loadCorrectStaticFirst(String date, String level, String type, String content, int status);
    void updateMainInspection(SqToolXjMain main, List<String> images);
    void loadTrendBottomItems(String storeId, String xjId, List<String> images, String description, String level, String score, int type, int index);
}
