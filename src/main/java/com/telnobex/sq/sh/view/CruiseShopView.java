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

/**
 * Extends WaitingDialog.BackPressCallback, so every implementer must also provide that callback's
 * methods.
 */
public interface CruiseShopView extends WaitingDialog.BackPressCallback {

    void showShopMessage(String message);


    void bindPresenter(callback.ErrorInfo errorInfo);


    void showShopError(String message);


    /**
     * Many methods below take the same CruiseShopBeanRes and differ only by name. A response sent
     * to the wrong one still compiles and lands in the wrong handler.
     */
    void showShopA7(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopQ7(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopD5(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopEb(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopFa(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopG6(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopK9(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopN1(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopN9(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopQ4(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopS0(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopS4(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopU9(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopUb(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopW5(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopY6(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopZ0(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopZ1(CruiseShopBeanRes cruiseShopBeanRes);


    /**
     * Same signature as CruiseShopNewView.showShopNew, so a class implementing both supplies one
     * body for it.
     */
    void showShopNew(CruiseShopBean_New cruiseShopBeanRes);


    void showBaseResult(BaseRespone baseRespone);


    void showScore(ScoreBeanRes_n scoreBeanRes_n);


    void showSignList(SignListBeanRes signListBeanRes);


    void showSignBody(SignListBody signListBody);


    void showStoreList(StoreResponeBean storeResponeBean);


    /**
     * Body is userbelongstores.Body, from the same package as the StoreResponeBean in
     * showStoreList.
     */
    void showStoreBody(Body storeBody);


    /**
     * CruiseShopBeanRes_n comes from cruiseshop_new and is a different type from CruiseShopBeanRes
     * in cruiseshop.
     */
    void showShopNewI2(CruiseShopBeanRes_n cruiseShopBeanRes_n);


    void showAppraise(AppraiseBeanRes_n appraiseBeanRes_n);


    void showShopBodyId(CruiseShopBody cruiseShopBody);


    void showShopBodyKc(CruiseShopBody cruiseShopBody);


    void showShopBodyR1(CruiseShopBody cruiseShopBody);


    void showShopBodyS7(CruiseShopBody cruiseShopBody);


    void showShopBodyZ7(CruiseShopBody cruiseShopBody);


    void showShopBodyListE5(CruiseShopBodyList cruiseShopBodyList);


    void showShopBodyListM2(CruiseShopBodyList cruiseShopBodyList);


    void showShopBodyListN3(CruiseShopBodyList cruiseShopBodyList);


    void showShopListW4(CruiseShopBeanResList cruiseShopBeanResList);


    void showShopListD2(CruiseShopBeanResList cruiseShopBeanResList);


    void showShopListS9(CruiseShopBeanResList cruiseShopBeanResList);


    /**
     * Same signature as UserManageView.showTaskList.
     */
    void showTaskList(TaskpeopleResponList taskpeopleResponList);


    void showShopListU3(CruiseShopBeanResList cruiseShopBeanResList);


    void showShopListT7(CruiseShopBeanResList cruiseShopBeanResList);


    void showShopListU2(CruiseShopBeanResList cruiseShopBeanResList);


    void showShopNewG7(CruiseShopBeanRes_n cruiseShopBeanRes_n);


    void showShopPb(CruiseShopBeanRes cruiseShopBeanRes);


    void showTask(TaskpeopleRespon taskpeopleRespon);


    void showTaskDetail(TaskpeopleRespon taskpeopleRespon);


    void showShopDetailD9(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopV3(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopZ1Detail(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopCheck(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopQ4Detail(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopSc(CruiseShopBeanRes cruiseShopBeanRes);


    void showShopAchievement(CruiseShopBeanRes cruiseShopBeanRes);

}
