/*
 * Declares the display contract for the cruise shop inspection screens. Results arrive in several
 * shapes: a String message or error, callback.ErrorInfo for request errors, the CruiseShopBeanRes
 * or CruiseShopBeanResList beans, CruiseShopBody or CruiseShopBodyList, and separate beans for
 * appraise, score, sign, store and task data. Success and failure for one operation can use
 * different types; for example, showTempInspectionInserted takes a CruiseShopBody while
 * showTempInspectionInsertFailed takes a CruiseShopBeanRes. Extending
 * WaitingDialog.BackPressCallback means an implementation also serves as that dialog's back-press
 * callback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.view.WaitingDialog;

public interface CruiseShopView extends WaitingDialog.BackPressCallback {

    void showShopMessage(String message);


    void onRequestError(callback.ErrorInfo errorInfo);


    void showShopError(String message);


    void showTrendChart(CruiseShopBeanRes cruiseShopBeanRes);


    void showCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes);


    void showDeductionHistogram(CruiseShopBeanRes cruiseShopBeanRes);


    void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes);


    void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes);


    void showProblemRecordList(CruiseShopBeanRes cruiseShopBeanRes);


    void showProblemSaved(CruiseShopBeanRes cruiseShopBeanRes);


    void showInspectionCreated(CruiseShopBeanRes cruiseShopBeanRes);


    void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes);


    void showCategoryChart(CruiseShopBeanRes cruiseShopBeanRes);


    void showSpecialCheckSaved(CruiseShopBeanRes cruiseShopBeanRes);


    void showInspectionScoresSaved(CruiseShopBeanRes cruiseShopBeanRes);


    void showTempInspectionDetailFailed(CruiseShopBeanRes cruiseShopBeanRes);


    void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes);


    void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes);


    void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes);


    void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes);


    void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes);


    /**
     * Has the same signature as CruiseShopNewView.showShopNew, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void showShopNew(CruiseShopBean_New cruiseShopBeanRes);


    void showBaseResult(BaseRespone baseRespone);


    void showScore(ScoreBeanRes_n scoreBeanRes_n);


    void showSignList(SignListBeanRes signListBeanRes);


    void showSignBody(SignListBody signListBody);


    void showStoreList(StoreResponeBean storeResponeBean);


    /**
     * Body is the imported userbelongstores.Body, from the same package as the StoreResponeBean
     * that showStoreList receives.
     */
    void showStoreBody(Body storeBody);


    /**
     * Takes CruiseShopBeanRes_n from the cruiseshop_new package, as showInspectionScoreSheet does,
     * not the cruiseshop CruiseShopBeanRes that most other methods here use.
     */
    void showInspectionDetail(CruiseShopBeanRes_n cruiseShopBeanRes_n);


    void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n);


    void showInspectionList(CruiseShopBody cruiseShopBody);


    void showTempInspectionDeleted(CruiseShopBody cruiseShopBody);


    void showTempInspectionDetail(CruiseShopBody cruiseShopBody);


    void showTempInspectionUpdated(CruiseShopBody cruiseShopBody);


    void showTempInspectionInserted(CruiseShopBody cruiseShopBody);


    void showSheetList(CruiseShopBodyList cruiseShopBodyList);


    void showCachedInspections(CruiseShopBodyList cruiseShopBodyList);


    void showTimeRanges(CruiseShopBodyList cruiseShopBodyList);


    /**
     * Failure takes the list bean CruiseShopBeanResList, while showSheetList takes
     * CruiseShopBodyList. Cached inspections and time ranges follow the same pairing.
     */
    void showSheetListFailed(CruiseShopBeanResList cruiseShopBeanResList);


    /**
     * The three correct-stats callbacks differ in type: first and second take
     * CruiseShopBeanResList, while showCorrectStatsThird takes CruiseShopBeanRes.
     */
    void showCorrectStatsFirst(CruiseShopBeanResList cruiseShopBeanResList);


    void showCorrectStatsSecond(CruiseShopBeanResList cruiseShopBeanResList);


    void showTaskList(TaskpeopleResponList taskpeopleResponList);


    void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBeanResList);


    void showTopics(CruiseShopBeanResList cruiseShopBeanResList);


    void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanResList);


    void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes_n);


    void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes);


    /**
     * showTask and showTaskDetail take a single TaskpeopleRespon, while showTaskList takes a
     * TaskpeopleResponList.
     */
    void showTask(TaskpeopleRespon taskpeopleRespon);


    void showTaskDetail(TaskpeopleRespon taskpeopleRespon);


    void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes);


    /**
     * Failure takes a CruiseShopBeanRes, while the success method showInspectionList takes a
     * CruiseShopBody.
     */
    void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes);


    void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes);


    void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes);


    void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes);


    void showSpecialCheck(CruiseShopBeanRes cruiseShopBeanRes);


    void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes);

}
