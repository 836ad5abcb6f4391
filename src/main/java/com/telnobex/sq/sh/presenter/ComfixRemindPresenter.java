/*
 * Sends the commodity group, ranking, goods search, user and reminder requests of one screen and
 * routes each reply to a view. Every request method builds a request bean and attaches a Head
 * carrying an access token. It then serializes the bean with Gson into a UTF-8 JSON RequestBody,
 * posts it through the ReportApi held in dataHolder and hands the subscription to addSubscription.
 * Replies are split on their body code: 0 goes to a success method of the view, 2 opens
 * SessionExpiredHandler's dialog with the reply's info, and anything else goes to an error method.
 * The CommodityBundle list inside the ReportApiImpl logic is shared state: loadGoodsGroupList
 * fills it and loadGoodsSummary attaches summaries to it, so groups must be loaded first for a
 * summary to be cached. Reminder endpoints return a raw ResponseBody that is parsed by hand, and
 * their results mostly reach the view through showRemindItem with a number naming the request.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.addcomfix.AddComfixRequestBean;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.comfixlist.Conditions;
import com.telnobex.sq.bean.request.commondityinfobyidorname.Body;
import com.telnobex.sq.bean.request.commondityinfobyidorname.CommondityInfoByIDorNameRequestBean;
import com.telnobex.sq.bean.request.commonditysummary.CommonditySummaryRequestBean;
import com.telnobex.sq.bean.request.querycomfixrank.QueryComfixRankRequestBean;
import com.telnobex.sq.bean.request.selectGoodsImg.SelectByBarCodeBean;
import com.telnobex.sq.bean.request.selectGoodsImg.SelectByBarCodeBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.bean.respone.goodsremind.GoodsReminds;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.shop.logic.CommodityBundle;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.sh.view.CommoditySummaryView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements RemindPresenter for two possible views. Which of view and altView is set depends on
 * the constructor used, and the other one stays null.
 */
public class ComfixRemindPresenter extends BasePresenter implements RemindPresenter {
    /**
     * Set only by the CommodityComfixView constructor. Besides receiving results, it supplies the
     * progress Dialog that the search, group, user and rank methods close when their request ends.
     */
    public CommodityComfixView view;
    /**
     * Both constructors assign a ReportApiImpl. loadGoodsGroupList, loadUserByToken and
     * loadGoodsSummary cast it back to reach getLogic(), so assigning any other ReportApi to this
     * public field would make those casts throw ClassCastException.
     */
    public ReportApi dataHolder;
    /**
     * Set only by the CommoditySummaryView constructor and read only inside loadGoodsSummary's
     * callbacks.
     */
    public CommoditySummaryView altView;


    public ComfixRemindPresenter(CommodityComfixView view) {
        this.view = view;
        // The group cache that loadGoodsGroupList writes and loadGoodsSummary reads is reached
        // through this same instance, so both calls must go through one presenter for the summary
        // to land on a cached bundle.
        dataHolder = new ReportApiImpl();
    }

    /**
     * With this constructor, view stays null. Only loadGoodsSummary checks for that and falls back
     * to altView; every other method calls view directly, so only loadGoodsSummary may be used on
     * a presenter built this way.
     */
    public ComfixRemindPresenter(CommoditySummaryView altView) {
        this.altView = altView;
        dataHolder = new ReportApiImpl();
    }

    /**
     * Searches goods by id or name through queryCommondityByIdOrName and shows the hits as
     * candidates to add. A code other than 0 or 2 hands the whole reply bean to showCommondityAdd,
     * so the view reads the message from it.
     */
    @Override
    public void searchGoodsToAdd(String userId, String goodsName, int page, int size) {
        // Read once before the request, so both onFailure and onCompleted close this same dialog.
        // Every dismiss first checks for null and isShowing, so a null or already closed dialog is
        // skipped.
        Dialog dialog = view.getDialog();

        CommondityInfoByIDorNameRequestBean bean = new CommondityInfoByIDorNameRequestBean();
        Body body = new Body();
        body.setUserId(userId);
        body.setCounts(size + "");
        body.setGoods(goodsName);
        body.setPage(page + "");
        // Type 2 marks this search on the shared request bean; searchGoodsByIdOrName sends type 1. Page
        // and count travel as strings, so page 3 and size 20 are sent as "3" and "20".
        body.setType(2 + "");
        bean.setBody(body);

        // buildHead reads AppConfig.accessToken when the request is built, so a token changed
        // after this line does not affect this request.
        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        // The MediaType names UTF-8, and OkHttp encodes the JSON string with that charset. Every
        // method in this class builds its request body this way.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        // The observable from the API passes through SchedulerTransformer before BaseObserver
        // subscribes, and the returned subscription goes to addSubscription. The callbacks below
        // therefore run wherever SchedulerTransformer delivers them.
        addSubscription(dataHolder.queryCommondityByIdOrName(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CommondityByIDorName_AddResponeBean>() {
                    // A failed request closes the dialog first and then passes the ErrorInfo to
                    // onGoodsLoaded. This path never calls showEmptyView.
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        view.onGoodsLoaded(error_info);
                    }


                    @Override
                    public void onNext(CommondityByIDorName_AddResponeBean ret) {
                        String retStr = gson.toJson(ret);
                        // getBody() is dereferenced without a check, so every reply is expected to
                        // carry a body object with a code.
                        if (ret.getBody().getCode() == 0) {
                            view.showCommondityAddList(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            // With code 2 the view gets nothing from onNext; only the session
                            // dialog opens, with the reply's info text.
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showCommondityAdd(ret);
                        }
                    }

                    // showEmptyView is called on every completion, whatever code onNext received.
                    // By the Rx contract it comes after showCommondityAddList on a successful
                    // search.
                    @Override
                    public void onCompleted() {
                        view.showEmptyView();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Looks up goods by id or name through queryCommondityInfo. Unlike searchGoodsToAdd, failures
     * go to onTipShown, and completion calls clearList instead of showEmptyView.
     */
    @Override
    public void searchGoodsByIdOrName(String userId, String goodsName, int page, int size) {
        Dialog dialog = view.getDialog();
        CommondityInfoByIDorNameRequestBean bean = new CommondityInfoByIDorNameRequestBean();
        Body body = new Body();
        body.setUserId(userId);
        body.setCounts(size + "");
        body.setGoods(goodsName);
        body.setPage(page + "");
        // Type 1 marks this lookup; searchGoodsToAdd sends type 2 to a different endpoint.
        body.setType(1 + "");
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.queryCommondityInfo(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CommondityInfoByIDorNameResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onTipShown(error_info);
                    }

                    @Override
                    public void onNext(CommondityInfoByIDorNameResponeBean ret) {
                        String retStr = gson.toJson(ret);
                        // Code 0 passes only the data list. Other codes besides 2 pass the full
                        // reply to showCommondityInfo.
                        if (ret.getBody().getCode() == 0) {
                            view.showCommondityInfoList(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showCommondityInfo(ret);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // By the Rx contract onCompleted follows onNext, so a successful search
                        // calls showCommondityInfoList first and clearList afterwards. After that
                        // the dialog is closed.
                        view.clearList();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }));
    }


    /**
     * Creates a group named groupName for userId through addComfix. No dialog is involved and
     * onCompleted is empty, so the view only hears back through showStatus, showAddComfix,
     * onComfixSaved or the session dialog.
     */
    @Override
    public void insertGoodsGroup(String userId, String groupName) {
        AddComfixRequestBean bean = new AddComfixRequestBean();
        com.telnobex.sq.bean.request.addcomfix.Body body = new com.telnobex.sq.bean.request.addcomfix.Body();
        body.setName(groupName);
        body.setUserId(userId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.addComfix(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AddComfixResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.onComfixSaved(error_info);
                    }

                    @Override
                    public void onNext(AddComfixResponeBean ret) {
                        // On code 0 only the data part reaches showStatus. Codes other than 2 pass
                        // the whole reply to showAddComfix.
                        if (ret.getBody().getCode() == 0) {
                            view.showStatus(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showAddComfix(ret);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Fetches the alerts of one focus entry from selectAlertList. The path goes to postToReportUrl
     * as a string and the reply comes back as a raw ResponseBody, so it is parsed into GoodsRemind
     * here rather than by the API layer.
     */
    @Override
    public void loadAlertList(String focusId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        ComfixListRequestBean bean = new ComfixListRequestBean();
        body.setFocusId(focusId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/selectAlertList",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {
                        // ret stays null only when parsing fails. The return in the catch keeps
                        // the code check below from running in that case.
                        GoodsRemind ret = null;
                        try {
                            // f.string() reads the whole body once. A read error and malformed
                            // JSON both end in the catch and are shown as a notice built from
                            // ErrorInfo.
                            ret = gson.fromJson(f.string(), GoodsRemind.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;
                        }

                        if (ret.getBody().getCode() == 0) {
                            // The first argument tells the view which request answered. This class
                            // uses 2 for loadRemindPage, 3 here, 4 for saveGoodsNormConditions, 5 for
                            // removeGoodsRemind and 6 for loadGoodsIsRemind. A new request needs its own
                            // number.
                            view.showRemindItem(3, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            // Codes other than 0 and 2 show the reply's info text as a notice.
                            // Unlike the group and rank methods, no reply bean is passed to the
                            // view.
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Asks selectGoodsIsRemind whether one goods item has a reminder, keyed by goodsID in the
     * request body. Parsing, notices and the session dialog work as in loadAlertList.
     */
    @Override
    public void loadGoodsIsRemind(String goodsId) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        ComfixListRequestBean bean = new ComfixListRequestBean();
        body.setGoodsID(goodsId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/selectGoodsIsRemind",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {
                        GoodsRemind ret = null;
                        try {
                            ret = gson.fromJson(f.string(), GoodsRemind.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;
                        }
                        if (ret.getBody().getCode() == 0) {
                            view.showRemindItem(6, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Loads the user's groups from queryComfixList. Failures go to onMarketLoaded, and completion
     * closes the dialog and ends the refresh through finishRefresh.
     */
    @Override
    public void loadGoodsGroupList(String userId) {
        // The body carries only the user id. On success, each returned item is also cached for
        // loadGoodsSummary.
        Dialog dialog = view.getDialog();
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setUserId(userId);
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.queryComfixList(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ComfixListResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onMarketLoaded(error_info);
                    }

                    @Override
                    public void onNext(ComfixListResponeBean ret) {
                        if (ret.getBody().getCode() == 0) {
                            if (ret.getBody().getData() != null) {
                                // The cache is appended to and never cleared here, so each call
                                // adds one bundle per returned group. Loading three groups twice
                                // leaves six bundles.
                                for (int i = 0; i < ret.getBody().getData().size(); i++) {
                                    CommodityBundle commodityBundle = new CommodityBundle();
                                    commodityBundle.setComfixData(ret.getBody().getData().get(i));
                                    ((ReportApiImpl)dataHolder).getLogic().getItems().add(commodityBundle);
                                }
                            }
                            // Called even when data is null; in that case the cache loop above is
                            // skipped.
                            view.showComfixItems(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            // The dialog is closed before the session dialog opens. onCompleted's
                            // isShowing check then skips a second dismiss.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showComfixList(ret);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.finishRefresh();

                    }
                }));
    }

    /**清空提醒数据**/
    @Override
    public void removeGoodsRemind(String focusId) {

        // Deletes the reminders of focusId through deleteGoodsRemind. An empty-string data field
        // is stripped from the reply before parsing, and on success whatever data remains,
        // possibly null, goes to showRemindItem.
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        ComfixListRequestBean bean = new ComfixListRequestBean();
        body.setFocusId(focusId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/deleteGoodsRemind",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {
                        GoodsRemind ret = null;
                        try {
                            // removeEmptyDataField runs before Gson maps the reply. A body of
                            // {"code":0,"data":""} is parsed as if data were absent, so Gson
                            // leaves that field unset instead of trying to map an empty string
                            // onto it. A body without a body object makes removeEmptyDataField
                            // throw, which the catch also handles.
                            ret = gson.fromJson(removeEmptyDataField(f.string()), GoodsRemind.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;
                        }

                        if (ret.getBody().getCode() == 0) {
                            view.showRemindItem(5, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));

    }

    /**
     * Fetches user data for an explicit token. The Head is built here from accessToken instead of
     * through buildHead, so this call does not depend on AppConfig.accessToken already being set.
     */
    @Override
    public void loadUserByToken(String accessToken) {
        Dialog dialog = view.getDialog();

        UserInfoRequestBean bean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        bean.setHead(head);

        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.getUserInfo(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onUserLoaded(error_info);
                    }

                    @Override
                    public void onNext(UserInfoResponeBean ret) {
                        if (ret.getBody().getCode() == 0) {
                            ((ReportApiImpl)dataHolder).getLogic().setUserInfo(ret.getBody().getData());
                            view.showUserData(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            // Only the code 2 and error paths close the dialog. On success,
                            // neither onNext nor onCompleted in this method dismisses it.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            view.showUserInfo(ret);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // getUserInfoCompleted is called on every completion, after any of the
                        // onNext branches.
                        view.getUserInfoCompleted();
                    }
                }));
    }

    /**
     * Requests ranking type 1 for userId on selectDate through queryComfixRank. Failures go to
     * onCategoryLoaded, and completion calls the view's dismissDialog as well as closing the local
     * dialog.
     */
    @Override
    public void loadRankTypeOne(String userId, String selectDate) {
        Dialog dialog = view.getDialog();

        QueryComfixRankRequestBean bean = new QueryComfixRankRequestBean();
        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(selectDate);
        // Type 1 on queryComfixRank pairs with the RankTypeOne callbacks. loadRankTypeTwo sends 2
        // with RankTypeTwo and loadRankTypeThree sends 3 with RankTypeThree. Keep each type and its
        // callback set together.
        body.setType(1 + "");
        body.setUserId(userId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        String fansong = "" + " " + content;
        addSubscription(dataHolder.queryComfixRank(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QueryComfixRankResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onCategoryLoaded(error_info);
                    }

                    @Override
                    public void onNext(QueryComfixRankResponeBean ret) {

                        // Code 0 passes only the data to showRankItems. Codes other than 2 hand
                        // the whole reply to showComfixRankPage.
                        if (ret.getBody().getCode() == 0) {
                            view.showRankItems(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showComfixRankPage(ret);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        view.dismissDialog();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                }));
    }

    /**
     * Saves the reminder conditions of focusId to saveGoodNormCondition, with isOnce in the
     * IsOnece field and the conditions list serialized by Gson. Gson omits null fields by default,
     * so a null isOnce or conditions is left out of the JSON rather than sent as null.
     */
    @Override
    public void saveGoodsNormConditions(String focusId, Integer isOnce, List<Conditions> conditions) {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        ComfixListRequestBean bean = new ComfixListRequestBean();
        body.setFocusId(focusId);
        body.setIsOnece(isOnce);
        body.setConditions(conditions);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        String fansong = "" + " : " + content;
        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/saveGoodNormCondition",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {
                        GoodsRemind ret = null;
                        try {
                            ret = gson.fromJson(removeEmptyDataField(f.string()), GoodsRemind.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;
                        }


                        if (ret.getBody().getCode() == 0) {
                            // Number 4 identifies this save to the view. The reply is cleaned by
                            // removeEmptyDataField, as in removeGoodsRemind.
                            view.showRemindItem(4, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));

    }

    /**
     * Fetches the summary of one group and stores it on the matching bundle that
     * loadGoodsGroupList cached. The result then goes to whichever of the two views is set.
     */
    @Override
    public void loadGoodsSummary(String groupId, String userId, String startDate, String endDate) {

        com.telnobex.sq.bean.request.commonditysummary.Body body = new com.telnobex.sq.bean.request.commonditysummary.Body();
        body.setUserId(userId);
        body.setGroupId(groupId);
        body.setSelectDate(startDate);
        body.setSelectEndDate(endDate);
        // The app version field is a fixed string written here, not read from configuration.
        body.setAppVer("2.4.8");
        CommonditySummaryRequestBean bean = new CommonditySummaryRequestBean();
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The summary endpoint takes a date range from startDate to endDate.
        addSubscription(dataHolder.queryCommonditySummary(requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<CommonditySummaryResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo error_info) {

                // When both views are set, view takes precedence. altView is used only when view
                // is null, and the same choice is made in each callback below.
                if (view != null) {
                    view.onSummaryLoaded(error_info);
                }else {
                    altView.onSummaryError(error_info);
                }
            }

            @Override
            public void onNext(CommonditySummaryResponeBean ret) {
                if (ret.getBody().getCode() == 0) {
                    // Attaches the summary to the first cached bundle whose group id matches, then
                    // stops. If loadGoodsGroupList appended the same group twice, only the earlier
                    // entry is updated. If nothing matches, the cache is unchanged but the view
                    // still receives the data. groupId must be non-null because equals is called
                    // on it.
                    List<CommodityBundle> list = ((ReportApiImpl)dataHolder).getLogic().getItems();
                    for (int i = 0; i < list.size(); i++) {
                        CommodityBundle commodityBundle = list.get(i);
                        if (groupId.equals(commodityBundle.getComfixData().getGroupId())) {
                            commodityBundle.setSummaryData(ret.getBody().getData());
                            break;
                        }
                    }
                    if (view != null) {
                        view.showSummaryItem(ret.getBody().getData());
                    }else {
                        altView.showSummaryItem(ret.getBody().getData());
                    }
                }else if(ret.getBody().getCode() == 2){
                    SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                }else {
                    if (view != null) {
                        view.showCommonditySummary(ret);
                    }else {
                        altView.onSummaryFailed(ret);
                    }
                }


            }

            // On completion showLoading is called on the present view. It is the only hook at the
            // end of this request, and it runs after the summary has been shown.
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.showLoading();
                }else {
                    altView.showLoading();
                }
            }
        }));
    }

    /**
     * Loads one page of reminders from selectRemindList. Because Gson drops null fields by
     * default, a null page or size is left out of the request body.
     */
    @Override
    public void loadRemindPage(Integer page, Integer size) {

        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        // Page and limit are sent as Integers here, whereas searchGoodsToAdd sends them as strings.
        body.setPage(page);
        body.setLimit(size);
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);
        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);

        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/selectRemindList",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {

                        GoodsRemind ret = null;
                        try {
                            // Parsed without removeEmptyDataField, unlike removeGoodsRemind and
                            // saveGoodsNormConditions. A reply whose data is an empty string is
                            // passed to Gson as it is.
                            ret = gson.fromJson(f.string(), GoodsRemind.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;
                        }

                        if (ret.getBody().getCode() == 0) {
                            view.showRemindItem(2, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));
    }

    /**
     * Requests ranking type 3 through queryComfixRank. Failures go to onComfixEdited, success goes
     * to showComfixRank, other codes go to showComfixRankDetail, and completion calls hideProgress
     * before closing the dialog.
     */
    @Override
    public void loadRankTypeThree(String userId, String selectDate) {
        Dialog dialog = view.getDialog();

        QueryComfixRankRequestBean bean = new QueryComfixRankRequestBean();
        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(selectDate);
        // Type 3 pairs with the RankTypeThree callbacks.
        body.setType(3 + "");
        body.setUserId(userId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.queryComfixRank(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QueryComfixRankResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onComfixEdited(error_info);

                    }

                    @Override
                    public void onNext(QueryComfixRankResponeBean ret) {

                        if (ret.getBody().getCode() == 0) {
                            view.showComfixRank(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showComfixRankDetail(ret);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                }));
    }

    /**
     * Requests ranking type 2 through queryComfixRank. Its view hooks are showRankList on success,
     * showComfixRankResult for other codes, onCategoryReady on failure and hideLoading on
     * completion.
     */
    @Override
    public void loadRankTypeTwo(String userId, String selectDate) {
        Dialog dialog = view.getDialog();

        QueryComfixRankRequestBean bean = new QueryComfixRankRequestBean();
        com.telnobex.sq.bean.request.querycomfixrank.Body body = new com.telnobex.sq.bean.request.querycomfixrank.Body();
        body.setSelectDate(selectDate);
        // Type 2 pairs with the RankTypeTwo callbacks.
        body.setType(2 + "");
        body.setUserId(userId);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.queryComfixRank(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QueryComfixRankResponeBean>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        view.onCategoryReady(error_info);
                    }

                    @Override
                    public void onNext(QueryComfixRankResponeBean ret) {

                        if (ret.getBody().getCode() == 0) {
                            view.showRankList(ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showComfixRankResult(ret);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }
                }));
    }

    /**根据条码获取商品提醒集合信息**/
    @Override
    public void loadGoodsImagesByBarcode(String secretKey, List<String> barCodes) {
        // Looks up goods images for a list of bar codes from the open API, sending secretKey
        // together with the codes. The reply is kept as a generic JsonObject, and its body.data
        // array goes to showJsonResult without being mapped to a bean.
        SelectByBarCodeBody body = new SelectByBarCodeBody();
        SelectByBarCodeBean bean = new SelectByBarCodeBean();
        body.setSecretKey(secretKey);
        body.setBarCodes(barCodes);
        bean.setBody(body);

        Head bootHead = buildHead();
        bean.setHead(bootHead);

        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        // Unlike the relative remindController paths, this path is prefixed with
        // AppConfig.openApiUrl before it is handed to postToReportUrl.
        addSubscription(dataHolder.postToReportUrl(AppConfig.openApiUrl + "SQOpenAPI/SqGoodsImgController/selectByBarCode",requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {
                        // Reading the body, parsing it and reading body.code all sit in one try. A
                        // missing body object, a missing code or malformed JSON therefore all end
                        // in showNotice.
                        try {
                            // 获取商品信息集合
                            JsonObject rootRet = gson.fromJson(f.string(), JsonObject.class);
                            JsonElement je = rootRet.getAsJsonObject("body").get("code");
                            // getAsInt is called on the same element in each branch. A code that
                            // is not a number throws there and reaches the catch.
                            if (je.getAsInt() == 0) {
                                JsonArray commoditys = rootRet.getAsJsonObject("body").getAsJsonArray("data");
                                view.showJsonResult(commoditys);
                            } else if (je.getAsInt() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(rootRet.get("info").toString());
                            } else {
                                view.showCommondityError(rootRet.get("info").toString());
                            }
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());

                        }


                    }
                }));
    }

    /**
     * Builds the header for every request except loadUserByToken. It carries only the access
     * token, read from AppConfig each time the method is called.
     */
    public Head buildHead() {

        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**移除不必要的参数**/

    private String removeEmptyDataField(String originalJson) {
        // Example: {"body":{"code":0,"data":""}} comes back as {"body":{"code":0}}, and any other
        // value of data is returned unchanged. The result is fresh JSON text for the caller to
        // parse again.
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(originalJson, JsonObject.class);
        // getAsJsonObject returns null when the reply has no body member, and the next line then
        // throws. The callers wrap this method in a try whose catch shows a notice.
        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
        JsonElement dataElement = bodyObject.get("data");

        // toString gives the element's JSON text, so only an empty JSON string matches "\"\"". A
        // data of {}, [], null or "0" is left in place.
        if (dataElement != null && dataElement.toString().equals("\"\"")) {
            bodyObject.remove("data");
        }

        return jsonObject.toString();
    }

    /**
     * Loads the equa list with an empty request body, so only the Head is sent. The reply is
     * parsed as GoodsReminds and shown through showRemindList rather than showRemindItem.
     */
    @Override
    public void loadEquaList() {
        com.telnobex.sq.bean.request.comfixlist.Body body = new com.telnobex.sq.bean.request.comfixlist.Body();
        ComfixListRequestBean bean = new ComfixListRequestBean();
        bean.setBody(body);

        Head head = buildHead();
        bean.setHead(head);
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        addSubscription(dataHolder.postToReportUrl("SQBusiness/remindController/selectEquaList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onFailure(ErrorInfo error_info) {
                        view.showNotice(error_info.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody f) {

                        GoodsReminds ret = null;
                        try {
                            ret = gson.fromJson(f.string(), GoodsReminds.class);
                        } catch (Exception ex) {
                            view.showNotice(new ErrorInfo(ex).getMessage());
                            return;

                        }

                        if (ret.getBody().getCode() == 0) {
                            // This 2 is an argument of showRemindList and is separate from the
                            // numbers passed to showRemindItem. On success the data list is handed
                            // over as it is.
                            view.showRemindList(2, ret.getBody().getData());
                        } else if (ret.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(ret.getBody().getInfo());
                        } else {
                            view.showNotice(ret.getBody().getInfo());
                        }
                    }
                }));

    }

}
