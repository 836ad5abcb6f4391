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
    void loadXjList(String storeId);
    void loadXjDetail(String xjId);
    /**
     * level and score are Strings here and in saveXjRecord, but ints in saveCruiseRecord and
     * saveProblemImages.
     */
    void saveXjProblem(String problemId, String storeId, List<String> images, String description, String level, String score);
    void loadProblemList(int type, int index, String filter, List<String> tags);
    void loadProblemDetail(String problemId, String storeId);
    void refreshList();
    void saveCruiseRecord(int type, int index, int total, String storeId, String xjId, List<String> images, String description, int level, int score);
    /**
     * type and index are Strings here, while the other record methods take them as ints.
     */
    void showDeductionSummary(List<Rate> rates, List<DeductionList> deductions, String type, String index, int total);
    void showShopBody(CruiseShopBody body);
    void saveShopCheck(int type, int index, List<String> images, String storeId, String xjId);
    void deleteXjMain(String xjId);
    /**
     * date is passed as a String; the interface fixes no format for it.
     */
    void updateRecord(String date, String level, String type, String content, String description, int status);
    void showEmptyPage();
    void deleteProblem(String problemId);
    void showPageTitle(int type, String storeId);
    /**
     * Nine mostly String parameters with no type distinction, so argument order is the only guard
     * against swapped ids.
     */
    void saveProblemImages(String recordId, String problemId, String imageUrl, String description, String storeId, String xjId, int type, int index, int level);
    void loadCategoryBottomItems(String recordId, String storeId, String content, String remark);
    void hideLoading();
    void loadStoreInfo(String storeId);
    void submitCheck(String recordId, String problemId, List<String> images, String description);
    void uploadImages(List<String> images, int type, String storeId, String docType);
    void saveEvaluation(String date, String level, String type, String content, String description, String xjId, String imageUrl);
    void loadTopics();
    void loadShopDetail(String storeId);
    void saveCheckRecord(CruiseShopCheck check, List<String> images, CruiseShopRecord record);
    void uploadFiles(List<File> files);
    void saveProblemRecord(SqToolXjProblemRecord record, String storeId);
    void showMessage(String recordId);
    void updateProblemRecord(SqToolXjProblemRecord record, String storeId);
    /**
     * Same parameters as saveXjMain and differs only by name, so callers must pick the right
     * method deliberately.
     */
    void saveXjMainDraft(SqToolXjMain main, List<String> images);
    void updateXjMain(XjMain main, List<String> images);
    void submitXjMain(XjMain main, List<String> images);
    void loadRecordPage(int type, int index, int total, String filter);
    /**
     * Same signature as updateSignature; the method name alone decides between save and update.
     */
    void saveSignature(String imageUrl, String paramsJson, List<String> signatures, String recordId);
    void updateSignature(String imageUrl, String paramsJson, List<String> signatures, String recordId);
    void deleteImages(List<String> images);
    void showStoreName(String storeId);
    void loadSpecialCheckDetail(String checkId);
    void checkCache();
    void evaluateReport(EvaluateReportBean report);
    void loadCheckDetail(String checkId, String storeId);
    void loadRecordByStore(String storeId, String xjId);
    void deleteMainInspection(String recordId);
    void loadCorrectStaticFirst(String date, String level, String type, String content, int status);
    void saveXjMain(SqToolXjMain main, List<String> images);
    void saveXjRecord(String storeId, String xjId, List<String> images, String description, String level, String score, int type, int index);
}
