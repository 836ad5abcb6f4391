/*
 * Sends the inspection, correction, statistics and special-check requests of these screens to the
 * server and hands each reply to a view callback. Most request methods build an envelope of a head
 * from buildHead, which carries AppConfig.accessToken, and a body filled from their arguments.
 * Gson turns the envelope into a UTF-8 JSON request body, the body is posted through api, and the
 * resulting subscription goes to addSubscription. Each reply observer reads the raw text and maps
 * it with Gson, in several handlers only after deleting body.data from a JSON tree. It then routes
 * on the body code: 2 goes to SessionExpiredHandler, and other codes go to a view callback, with
 * some methods splitting 0 from the rest. Methods share only api, the path prefix and the view
 * chosen by the constructor, and none needs another to run first.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBean;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.cruiseshop.DeductionList;
import com.telnobex.sq.bean.request.cruiseshop.Rate;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjMain;
import com.telnobex.sq.bean.request.cruiseshop.SqToolXjProblemRecord;
import com.telnobex.sq.bean.request.cruiseshop.XjMain;
import com.telnobex.sq.bean.request.sign.SignListBean;
import com.telnobex.sq.bean.request.sign.SignListBody;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.EvaluateReportBean;
import com.telnobex.sq.bean.respone.appraise.EvaluateRequest;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.view.CruiseShopNewView;
import com.telnobex.sq.sh.view.CruiseShopView;
import app.api.ReportBodyApiImpl;
import app.api.RetrofitApi;
import app.config2.AppConfig;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter for the inspection screens. It builds a JSON request (head plus body) for each call,
 * posts it, and routes the parsed reply to a view callback. Each constructor sets only one of view
 * and newView, so the other field stays null. Only loadSheetItemsNew checks which one is present; every other
 * method reports through view alone.
 */
public class CruiseShopPresenter2 extends BasePresenter implements CruiseShopPresenter {
    /**
     * Joined by plain string concatenation in front of the special-check endpoint names. For
     * example, with "selectTopics" the posted path becomes
     * SQBusiness/specialCheckController/selectTopics. The trailing slash matters because none of
     * the appended names starts with one. Five methods build their path from it:
     * loadSpecialCheckList, deleteSpecialCheckReport, loadTopics, loadSpecialCheckDetail and
     * saveSpecialCheck. Nothing in this class reassigns it.
     */
    private String specialCheckPath = "SQBusiness/specialCheckController/";
    /**
     * Public and not final, so code outside the class can replace the implementation after
     * construction. Each request method reads the field at the moment it posts, so a replacement
     * affects only requests made afterwards. Both constructors give each presenter its own new
     * ReportBodyApiImpl.
     */
    public RetrofitApi api;
    /**
     * Set only by the first constructor. Every response handler outside loadSheetItemsNew calls it
     * without a null check, so for those methods it must be non-null before a reply or error
     * arrives.
     */
    private CruiseShopView view;
    /**
     * Set only by the second constructor and read only inside loadSheetItemsNew, where it is the
     * fallback for results and errors whenever view is null.
     */
    private CruiseShopNewView newView;

    /**
     * Leaves newView null. With this constructor every request method has a target for its
     * results, and loadSheetItemsNew also reports here because it tries view first.
     */
    public CruiseShopPresenter2(CruiseShopView view) {
        this.view = view;
        this.api = new ReportBodyApiImpl();
    }

    /**
     * With this constructor view stays null, so only loadSheetItemsNew can deliver results.
     */
    public CruiseShopPresenter2(CruiseShopNewView newView) {
        this.newView = newView;
        // Same API setup as the first constructor; the only difference between the two is which
        // callback field is filled.
        this.api = new ReportBodyApiImpl();
    }

    /**
     * Each call gets a new Head whose access token is copied from AppConfig.accessToken when the
     * request is built. A later change to that value only affects requests built after it.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Sends an empty body with only the head. Code 0 passes just the reply body to
     * showTimeRanges. Code 2 opens the session-expired dialog. Any other code passes the whole
     * list response to showTimeRangesFailed.
     */
    @Override
    public void loadTimeRanges() {
        // The same outer CruiseShopBean envelope is used by most methods here. Only the body
        // content and the endpoint change from one request to the next.
        CruiseShopBean bean = new CruiseShopBean();
        Head head = buildHead();
        bean.setHead(head);
        CruiseShopBody body = new CruiseShopBody();
        bean.setBody(body);

        // A new Gson with default settings is made for each request. By default Gson leaves out
        // fields that are null, so body fields this method never sets do not appear in the posted
        // JSON. The same instance is captured by the observer below and reused to map the reply.
        Gson gson = new Gson();
        String str = gson.toJson(bean);
        // OkHttp encodes the string with the UTF-8 charset named in the media type, and that media
        // type is the content type sent with the post.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The endpoint path is a string argument chosen here, not inside the API call.
        // SchedulerTransformer is composed in before subscribing, and the subscription returned by
        // subscribe is handed to addSubscription from BasePresenter.
        addSubscription(api.postSelectTimeRangeList("SQBusiness/inspectController/selectTimeRangeList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                // Nothing is done on completion. All delivery happens in onNext
                                // for replies and in onError for failures, and every observer in
                                // this class leaves onCompleted empty.
                                @Override
                                public void onCompleted() {
                                }


                                // Receives the raw reply once. string() reads the whole body and
                                // consumes it, so the text is read a single time and then only the
                                // parsed bean is used.
                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Starts as null so that a failed read or parse leaves nothing
                                    // to route. The catch reports the failure, and the null check
                                    // further down then skips every code branch, so the view gets
                                    // exactly one call: onRequestError.
                                    CruiseShopBeanResList cruiseShopBeanResList = null;
                                    try {
                                        // An IOException while reading the stream is caught by the
                                        // catch below, like a mapping failure.
                                        String str = responseBody.string();
                                        // Gson returns null for an empty reply. The bean then
                                        // stays null and no callback runs, not even onRequestError.
                                        cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        // After reporting, execution continues to the null check,
                                        // which is false here because the assignment never
                                        // happened.
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    // The body code is compared against 0 and 2 only. As a worked
                                    // case, a reply with code 1 fails both tests and falls to the
                                    // last branch, while code 0 passes only getBody() onward and
                                    // drops the outer wrapper.
                                    if (cruiseShopBeanResList != null) {
                                        if (cruiseShopBeanResList.getBody().getCode() == 0) {
                                            view.showTimeRanges(cruiseShopBeanResList.getBody());
                                        } else if (cruiseShopBeanResList.getBody().getCode() == 2) {
                                            // Only the reply's info text is handed to the shared
                                            // SessionExpiredHandler instance. In this branch no
                                            // view callback runs, so the screen gets neither data
                                            // nor an error for this request.
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanResList.getBody().getInfo());
                                        } else {

                                            view.showTimeRangesFailed(cruiseShopBeanResList);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Failures reported by BaseObserver itself arrive already
                                    // wrapped in ErrorInfo and go straight to the view. Read and
                                    // parse failures in onNext are wrapped by the handler instead,
                                    // from the caught exception.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Fills page, limit, the time window, the store ids, and template, which goes into the body's
     * type field.
     */
    @Override
    public void loadInspectionList(int page, int limit, int template, String startTime, String endTime, List<String> storeIds, String saveSortType, int reportParam, int reportType) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        // page and limit are forwarded exactly as given. For example, a page of 0 or a negative
        // limit is sent unchanged, and the server decides what to do with it.
        body.setPage(page);
        body.setLimit(limit);
        body.setType(template);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        // Uses setStoreIdList, while the other store-filtered queries in this class use
        // setStoreIds, a different setter on the same body type.
        body.setStoreIdList(storeIds);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply follows the same 0 / 2 / other routing as loadTimeRanges, but it is mapped as a
        // single CruiseShopBeanRes, not a list.
        addSubscription(api.postSelectInspectionList("SQBusiness/inspectionController/selectInspectionList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Starts null so that a read or parse failure skips the
                                    // routing below after onRequestError.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 0) {
                                            // Success passes only the body to showInspectionList.
                                            view.showInspectionList(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            // Code 2 only opens the session dialog; the list
                                            // screen gets no call for this reply.
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Other codes except 2 go to showInspectionListFailed with the whole
                                            // response.
                                            view.showInspectionListFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Transport errors go to the same onRequestError as parse
                                    // errors, so the view cannot tell the two apart from the
                                    // callback.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Fields are filled by position: startTime, endTime, param, sortType, storeId, sheetId, page,
     * limit and type.
     */
    @Override
    public void loadCorrectStaticThird(String startTime, String endTime, String param, String sortType, String storeId, String sheetId, int page, int limit, int type) {
        // Each call builds its own body object, so concurrent calls with different filters do not
        // share request state.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setParam(param);
        body.setSortType(sortType);
        body.setStoreId(storeId);
        body.setSheetId(sheetId);
        body.setPage(page);
        body.setLimit(limit);
        // Setter order has no effect on the result, since each setter fills its own field. Here
        // type is the plain int argument, while the second-level query puts dataCategory and the
        // first-level one puts postType in the same field.
        body.setType(type);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Nothing is special-cased except code 2. Success and error replies both go to showCorrectStatsThird,
        // so that callback has to check the code.
        addSubscription(api.postQuery("SQBusiness/correctController/selectCorrectStatic3rd", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes, not the list type used
                                    // by the first-level and second-level correction queries.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Malformed JSON makes Gson throw a JsonSyntaxException,
                                        // which the broad catch below turns into onRequestError.
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            // Session expiry is the one case in which
                                            // showCorrectStatsThird is not called for a parsed
                                            // reply.
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showCorrectStatsThird(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Failures from BaseObserver are passed on unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Positional filling as in loadCorrectStaticThird: startTime, endTime, param, sortType, storeId,
     * with dataCategory sent as type. There is no paging.
     */
    @Override
    public void loadCorrectStaticSecond(String startTime, String endTime, String param, String sortType, String storeId, int dataCategory) {
        // Builds a body like the third-level query's but without sheetId, page or limit.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setParam(param);
        body.setSortType(sortType);
        body.setStoreId(storeId);
        // dataCategory goes into the same type field that loadCorrectStaticThird fills with its
        // type argument.
        body.setType(dataCategory);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply is mapped as a list response. Every code except 2 goes to showCorrectStatsSecond.
        addSubscription(api.postQuery("SQBusiness/correctController/selectCorrectStatic2nd", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Because this reply uses the list type, a reply shaped for
                                    // CruiseShopBeanRes may fail to map here and end in
                                    // onRequestError.
                                    CruiseShopBeanResList cruiseShopBeanResList = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanResList != null) {
                                        if (cruiseShopBeanResList.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanResList.getBody().getInfo());
                                        } else {
                                            // The view receives the full list response, code and
                                            // info included, for both success and failure.
                                            view.showCorrectStatsSecond(cruiseShopBeanResList);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the rate and deduction lists together with mainId, sheetId and
     * operationState. Null lists are left out of the JSON by Gson's default
     * settings.
     */
    @Override
    public void saveInspectionScores(List<Rate> rateList, List<DeductionList> deductionList, String xjMainId, String sheetId, int operationState) {
        // The two lists are attached to the body, and toJson reads them when it runs a few steps
        // further down in this same call.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setRateList(rateList);
        body.setDeductionList(deductionList);
        body.setMainId(xjMainId);
        body.setSheetId(sheetId);
        // operationState is passed through as the caller's int; this class gives it no meaning and
        // does not check its range.
        body.setOperationState(operationState);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // postInspectionSave carries the request; the handler below trims the reply before mapping
        // it.
        addSubscription(api.postInspectionSave("SQBusiness/inspectionController/InspectionSave", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null on any failure in the trim-and-map sequence, so
                                    // routing is skipped after the error report.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // The reply is first parsed into a generic JsonObject tree
                                        // so that one member can be removed before the typed
                                        // mapping.
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        // If the reply has no "body" object this returns null. The
                                        // next line then throws, and the catch below reports it
                                        // through onRequestError.
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        // With data gone, CruiseShopBeanRes is mapped from code
                                        // and info alone, so a data member whose shape does not
                                        // match the bean cannot make the typed mapping throw. The
                                        // resulting bean's data is left unset. If the body object
                                        // has no data member, remove returns null and nothing
                                        // changes.
                                        bodyObject.remove("data");
                                        // The trimmed tree is written back to a string, and the
                                        // second fromJson maps that string, not the original
                                        // reply.
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        // Code 2 is tested on the trimmed reply; removing data
                                        // does not affect code or info.
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Every code except 2 reaches showInspectionScoresSaved, including
                                            // success.
                                            view.showInspectionScoresSaved(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the time range, store ids, sheetId, param and sortType.
     */
    @Override
    public void loadInspectTimeRangeList(String startTime, String endTime, List<String> storeIds, String sheetId, String param, String sortType) {
        // Builds a time-range statistics query filtered by stores and sheet, with param and
        // sortType passed through.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        // Uses setStoreIds, the setter shared with the other statistics queries that filter by
        // store.
        body.setStoreIds(storeIds);
        body.setSheetId(sheetId);
        body.setParam(param);
        body.setSortType(sortType);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Goes through postQuery, the general call that takes a path; several statistics and
        // special-check requests in this class share it and differ only in path and body.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getInspectTimeRangeList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes; the data member is
                                    // kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Every code other than 2 reaches this callback with
                                            // the whole response, so showInspectTimeRangeList must
                                            // inspect the code itself to tell success from
                                            // failure.
                                            view.showInspectTimeRangeList(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Pages through problem records with a status filter and a store filter.
     */
    @Override
    public void loadProblemList(int page, int limit, String status, List<String> storeIds) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setPage(page);
        body.setLimit(limit);
        // status is a String, so a null status is left out of the JSON under Gson's defaults
        // instead of being sent as a value.
        body.setStatus(status);
        body.setStoreIds(storeIds);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Posted through postSelectProblemRecordList with the correct-controller path.
        addSubscription(api.postSelectProblemRecordList("SQBusiness/correctController/selectProblemRecordList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Every code other than 2, including failures, reaches
                                            // showProblemRecordList with the whole response.
                                            view.showProblemRecordList(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the two identifiers id and mainId to selectProblemCorrect.
     */
    @Override
    public void loadProblemCorrect(String id, String mainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        // Both ids are Strings copied as given. A null one is left out of the JSON, and the server
        // receives only the other.
        body.setId(id);
        body.setMainId(mainId);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Posted through postSelectProblemCorrect with its own path.
        addSubscription(api.postSelectProblemCorrect("SQBusiness/correctController/selectProblemCorrect", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Every code other than 2 reaches showProblemCorrect
                                            // with the full response.
                                            view.showProblemCorrect(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends page, limit, the store ids, beginDate and endDate.
     */
    @Override
    public void loadSpecialCheckList(int page, int limit, List<String> pickedStoreList, String beginDate, String endDate) {
        // Builds a paged special-check list query filtered by stores and a date range.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setPage(page);
        body.setLimit(limit);
        body.setStoreIds(pickedStoreList);
        // endDate is set before beginDate, but order does not matter since each setter fills its
        // own field. These are the beginDate and endDate fields, separate from the startTime and
        // endTime used by the statistics queries.
        body.setEndDate(endDate);
        body.setBeginDate(beginDate);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // showSpecialCheck also receives the reply from loadSpecialCheckDetail, so the view cannot tell
        // from the callback which request produced it.
        addSubscription(api.postQuery(specialCheckPath + "selectSpecialCheckList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Code 2 never reaches this callback; every other code
                                            // does, with the whole response.
                                            view.showSpecialCheck(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Unlike the other builders, this one takes a finished CruiseShopBody from the caller and only
     * wraps it with a fresh head, so whatever fields the caller filled are sent as they are.
     */
    @Override
    public void loadDeductionItemList(CruiseShopBody body) {
        CruiseShopBean bean = new CruiseShopBean();


        Head head = buildHead();

        // The caller's body object goes into the envelope directly. toJson runs a few steps later
        // within this same call, so the JSON reflects the object's state at that moment.
        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Deduction items list. Every code except 2 goes to showDeductionItemList.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getDeductionItemsList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            // The session dialog replaces the callback for this
                                            // reply.
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showDeductionItemList(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends only signInTime. The sign body carries no paging field.
     */
    @Override
    public void loadSignList(int page, String signInTime) {
        // Uses the sign-specific SignListBean envelope and SignListBody instead of the CruiseShop
        // types, but its head still comes from buildHead.
        SignListBean bean = new SignListBean();


        Head head = buildHead();

        SignListBody body = new SignListBody();
        // signInTime is copied as given; a null value is left out of the JSON.
        body.setSignInTime(signInTime);
        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // postSignListOrDeleteTemporaryInspect is the same API call deleteTempInspection uses;
        // only the path string decides which endpoint is reached.
        addSubscription(api.postSignListOrDeleteTemporaryInspect("SQBusiness/signController/signList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null after any failure in reading, tree parsing or
                                    // mapping, so routing is skipped.
                                    SignListBeanRes signListBeanRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Parsing into a tree first means a reply that is not a
                                        // JSON object fails here and is reported through
                                        // onRequestError. An empty reply gives null, the next line then
                                        // throws, and that is reported too.
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        // Writing the unchanged tree back to a string gives
                                        // equivalent JSON, which is then mapped into
                                        // SignListBeanRes.
                                        str = jsonObject.toString();

                                        signListBeanRes = gson.fromJson(str, SignListBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (signListBeanRes != null) {
                                        // Code 0 passes only the body to showSignBody, code 2 goes
                                        // to the session handler, and any other code passes the
                                        // whole response to showSignList. For example, a reply
                                        // with code 3 ends in showSignList, not showSignBody.
                                        if (signListBeanRes.getBody().getCode() == 0) {
                                            view.showSignBody(signListBeanRes.getBody());
                                        } else if (signListBeanRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(signListBeanRes.getBody().getInfo());
                                        } else {
                                            view.showSignList(signListBeanRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the id to deleteSpecialCheck, with the reply's data removed as in
     * saveInspectionScores.
     */
    @Override
    public void deleteSpecialCheckReport(String id) {
        // Builds a body whose only field is the special-check id.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        // A null id is left out of the JSON, so the server receives a body without an id.
        body.setId(id);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Results go to showRecordDeleted. deleteInspectionProblem and deleteMainInspection use the same callback,
        // so the view cannot tell the three requests apart from it.
        addSubscription(api.postInspectionDelete(specialCheckPath + "deleteSpecialCheck", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // A reply that is valid JSON but not an object, such as an
                                        // array, makes Gson throw when asked for a JsonObject, and
                                        // that also ends in onRequestError.
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        // The trimmed string is mapped, so the data of the bean
                                        // passed to the view stays unset.
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        // Code 2 opens the dialog. Every other code, including
                                        // failures, goes to showRecordDeleted.
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showRecordDeleted(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends problemId to deleteInspectionProblemById.
     */
    @Override
    public void deleteInspectionProblem(String problemId) {
        // Builds a body with only the problem id, for deleteInspectionProblemById.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setProblemId(problemId);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply has its data removed, and every code except 2 goes to showRecordDeleted.
        addSubscription(api.postInspectionDelete("SQBusiness/inspectionController/deleteInspectionProblemById", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if trimming or mapping fails, which suppresses
                                    // the call to showRecordDeleted.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Trimmed the same way as the other delete handlers: parse
                                        // to a tree, drop body.data, write back, then map.
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showRecordDeleted(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Requests the score upper limit with a body that has no fields set, so the request carries
     * only the head's token.
     */
    @Override
    public void loadScoreUpperLimit(String id) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // postScoreUpperLimitOrEvaluateReport is also the call evaluateReport uses; the path
        // string picks the endpoint.
        addSubscription(api.postScoreUpperLimitOrEvaluateReport("SQBusiness/SqToolXjScoreConfigController/selectScoreUpperLimit", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // ScoreBeanRes_n is the reply type here, so showScore receives
                                    // that type rather than CruiseShopBeanRes.
                                    ScoreBeanRes_n scoreBeanRes = null;
                                    try {
                                        String str = responseBody.string();
                                        scoreBeanRes = gson.fromJson(str, ScoreBeanRes_n.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (scoreBeanRes != null) {
                                        // Code 2 goes to the dialog; every other code goes to
                                        // showScore with the whole response.
                                        if (scoreBeanRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(scoreBeanRes.getBody().getInfo());
                                        } else {
                                            view.showScore(scoreBeanRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the list of record ids together with recordCounts, problemId and mainId in one delete
     * request.
     */
    @Override
    public void deleteCorrectRecords(List<String> ids, int recordCounts, String problemId, String mainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setIds(ids);
        body.setMainId(mainId);
        // recordCounts is taken from the caller, not worked out from ids. Three ids with a
        // recordCounts of 5 are sent exactly as given.
        body.setRecordCounts(recordCounts);
        body.setProblemId(problemId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply has its data removed before mapping. Every code except 2 goes to showCorrectRecordDeleted.
        addSubscription(api.postDeleteCorrectRecord("SQBusiness/correctController/deleteCorretRecord", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if trimming or mapping fails, so
                                    // showCorrectRecordDeleted is skipped after the error report.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        // Removes data before mapping, so the view's bean never
                                        // carries it for this request.
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showCorrectRecordDeleted(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends one problem record object whole, with the id argument sent as mainId.
     */
    @Override
    public void saveProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord, String id) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setSqToolXjProblemRecord(sqToolXjProblemRecord);
        // The id parameter is written with setMainId, so in the body it is the main inspection id,
        // not the record's own id.
        body.setMainId(id);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Posts to insertInspectionProblem. updateProblemRecord sends the same body shape to
        // updateInspectionProblem.
        addSubscription(api.postInsertInspectionProblem("SQBusiness/inspectionController/insertInspectionProblem", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Mapped directly with data kept, with no trimming step
                                        // first.
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // showProblemSaved is shared with saveProblemRecord. Only
                                            // this caller leaves the data field filled.
                                            view.showProblemSaved(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Copies seven String arguments into the body for saveCorretRecord. Any of them that is null
     * is left out of the JSON.
     */
    @Override
    public void saveCorrectRecord(String id, String location, String mainId, String problemId, String img, String desc, String createUserId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setId(id);
        body.setProblemId(problemId);
        // img and location are sent as the strings the caller passes; this method does no upload
        // or conversion of its own.
        body.setImg(img);
        body.setMainId(mainId);
        body.setDesc(desc);
        body.setLocation(location);
        body.setCreateUserId(createUserId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply's data is removed before mapping. Every code except 2 goes to showCorrectRecordSaved.
        addSubscription(api.postSaveCorrectRecord("SQBusiness/correctController/saveCorretRecord", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if the trim-and-map sequence throws, so the save
                                    // callback is skipped after onRequestError.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        // Same removal of body.data as the other save and delete
                                        // handlers; the save callback never sees data.
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showCorrectRecordSaved(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends only mainId to selectTemporaryInspectDetail.
     */
    @Override
    public void loadTempInspectionDetail(String mainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setMainId(mainId);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Code 0 passes the body to showTempInspectionDetail. Other codes except 2 pass the whole response
        // to showTempInspectionDetailFailed.
        addSubscription(api.postSelectTemporaryInspectDetail("SQBusiness/inspectController/selectTemporaryInspectDetail", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept, so the detail is
                                    // in the body handed on for code 0.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        // The code-0 branch hands on getBody() only, so
                                        // showTempInspectionDetail never sees the outer wrapper.
                                        if (bodyRes.getBody().getCode() == 0) {
                                            view.showTempInspectionDetail(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTempInspectionDetailFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends only mainId. The request reaches the delete endpoint through the same API call that
     * loadSignList uses.
     */
    @Override
    public void deleteTempInspection(String mainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setMainId(mainId);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The path string is the only thing that separates this request from the sign-list query
        // at the API layer.
        addSubscription(api.postSignListOrDeleteTemporaryInspect("SQBusiness/inspectController/deleteTemporaryInspect", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null after any failure, so neither the deleted nor the
                                    // delete-failed callback runs.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // The data field is removed before mapping, as in
                                        // saveInspectionScores. A missing "body" object ends in
                                        // onRequestError.
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        // Code 0 passes only the body to showTempInspectionDeleted.
                                        // Other codes except 2 pass the whole response to
                                        // showTempInspectionDeleteFailed.
                                        if (bodyRes.getBody().getCode() == 0) {
                                            view.showTempInspectionDeleted(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTempInspectionDeleteFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Requests the sheet item list with an empty body. loadSheetItemsNew uses another endpoint and
     * reply type and can also report to newView.
     */
    @Override
    public void loadSheetItems() {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postSelectSheetItemsList("SQBusiness/inspectController/selectSheetItemsList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as the list type; a code-0 reply passes its body on.
                                    CruiseShopBeanResList cruiseShopBeanResList = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        // Only view is used here, so this handler needs the first
                                        // constructor even though the request looks like
                                        // loadSheetItemsNew's.
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanResList != null) {
                                        // Code 0 passes the body to showSheetList. Other
                                        // codes except 2 pass the whole list to showSheetListFailed.
                                        if (cruiseShopBeanResList.getBody().getCode() == 0) {
                                            view.showSheetList(cruiseShopBeanResList.getBody());
                                        } else if (cruiseShopBeanResList.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanResList.getBody().getInfo());
                                        } else {
                                            view.showSheetListFailed(cruiseShopBeanResList);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the time window with param and sortType to getCategoryButtomItems, with no store or
     * sheet filter.
     */
    @Override
    public void loadCategoryBottomItems(String startTime, String endTime, String param, String sortType) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setParam(param);
        body.setSortType(sortType);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Goes through postQuery; the path alone selects the endpoint.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getCategoryButtomItems", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            // Every code other than 2 reaches
                                            // showCategoryBottomItems with the whole response.
                                            view.showCategoryBottomItems(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Requests the topic list with an empty body, under the special-check path prefix.
     */
    @Override
    public void loadTopics() {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // With the prefix this posts to SQBusiness/specialCheckController/selectTopics.
        addSubscription(api.postQuery(specialCheckPath + "selectTopics", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // The reply is mapped as a list response, unlike the other
                                    // special-check requests, which use CruiseShopBeanRes.
                                    CruiseShopBeanResList cruiseShopBeanResList = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanResList != null) {
                                        if (cruiseShopBeanResList.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanResList.getBody().getInfo());
                                        } else {
                                            // Every code other than 2, success or not, goes to
                                            // showTopics with the whole list response.
                                            view.showTopics(cruiseShopBeanResList);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the special-check id. The reply goes to showSpecialCheck, the same callback as
     * the selectSpecialCheckList reply.
     */
    @Override
    public void loadSpecialCheckDetail(String id) {
        // Builds a body whose only field is the special-check id.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setId(id);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postQuery(specialCheckPath + "selectSpecialCheckDetail", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Mapped as CruiseShopBeanRes with data kept, so the
                                        // detail is available to the view.
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showSpecialCheck(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the xjMain object and the store list. insertTempInspection builds the same body and
     * differs only in endpoint and callbacks.
     */
    @Override
    public void updateTempInspection(XjMain xjMain, List<String> modifyStoreList) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setXjMain(xjMain);
        // The store list goes in through setCategoryList, the setter that updateMainInspection and
        // insertMainInspection use for their check lists.
        body.setCategoryList(modifyStoreList);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Code 0 passes the body to showTempInspectionUpdated. Other codes except 2 pass the whole response
        // to showTempInspectionUpdateFailed.
        addSubscription(api.postUpdateTemporaryInspect("SQBusiness/inspectController/updateTemporaryInspect", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 0) {
                                            view.showTempInspectionUpdated(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTempInspectionUpdateFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * This is the only method that works with either constructor. Every callback below sends its
     * result to view when it is set and to newView otherwise.
     */
    @Override
    public void loadSheetItemsNew() {
        // Sends an empty body, so only the head's token reaches selectSheetItemsListNew.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Posted through postQuery with its own path, not through postSelectSheetItemsList as
        // loadSheetItems is.
        addSubscription(api.postQuery("SQBusiness/inspectController/selectSheetItemsListNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                // The fallback to newView is taken whenever view is null, so with the
                                // first constructor newView is never used here.
                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    if (view != null) {
                                        view.onRequestError(errorInfo);
                                    } else {
                                        newView.onRequestError(errorInfo);
                                    }

                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped into CruiseShopBean_New, not the
                                    // CruiseShopBeanResList used by loadSheetItems, so the two
                                    // sheet requests give different reply types.
                                    CruiseShopBean_New cruiseShopBeanRes_n = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanRes_n = gson.fromJson(str, CruiseShopBean_New.class);
                                    } catch (Exception e) {
                                        // Parse failures follow the same preference as transport
                                        // errors: view when set, newView otherwise.
                                        if (view != null) {
                                            view.onRequestError(new callback.ErrorInfo(e));
                                        } else {
                                            newView.onRequestError(new callback.ErrorInfo(e));
                                        }
                                    }

                                    if (cruiseShopBeanRes_n != null) {
                                        // Code 2 goes to the session handler whichever view is
                                        // attached; neither view gets a call for that reply.
                                        if (cruiseShopBeanRes_n.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanRes_n.getBody().getInfo());
                                        } else {
                                            // Every other code, success or not, goes to
                                            // showShopNew on whichever view is present.
                                            if (view != null) {
                                                view.showShopNew(cruiseShopBeanRes_n);
                                            } else {

                                                newView.showShopNew(cruiseShopBeanRes_n);
                                            }

                                        }
                                    }

                                }


                            }

                ));
    }

    /**
     * Builds the same body as updateTempInspection: xjMain, plus the store list written through
     * setCategoryList.
     */
    @Override
    public void insertTempInspection(XjMain xjMain, List<String> modifyStoreList) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setXjMain(xjMain);
        body.setCategoryList(modifyStoreList);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Code 0 passes the body to showTempInspectionInserted. Other codes except 2 pass the whole response
        // to showTempInspectionInsertFailed.
        addSubscription(api.postInsertTemporaryInspect("SQBusiness/inspectController/insertTemporaryInspect", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes with data kept, so a code-0 body
                                    // may carry the server's data for the new record.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 0) {
                                            view.showTempInspectionInserted(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTempInspectionInsertFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Pages through cached inspections. type is an int and isSelfCheck a String, both sent as
     * given.
     */
    @Override
    public void loadCacheList(int page, int limit, int type, String isSelfCheck) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setPage(page);
        body.setLimit(limit);
        body.setType(type);
        // isSelfCheck is a String, so a null value is left out of the JSON, not sent as false.
        body.setIsSelfCheck(isSelfCheck);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply is a list response. Code 0 passes only the body to showCachedInspections, and
        // other codes except 2 pass the whole list to showCachedInspectionsFailed.
        addSubscription(api.postSelectCacheList("SQBusiness/inspectController/selectCacheList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as the list type; code 0 hands on only its body.
                                    CruiseShopBeanResList bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 0) {
                                            view.showCachedInspections(bodyRes.getBody());
                                        } else if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showCachedInspectionsFailed(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the sqToolXjMain object with the check list written through setCategoryList, to
     * updateMainInspectionNew.
     */
    @Override
    public void updateMainInspection(SqToolXjMain sqToolXjMain, List<String> check) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setSqToolXjMain(sqToolXjMain);
        body.setCategoryList(check);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply's data is removed before mapping. Every code except 2 goes to
        // showInspectionUpdated.
        addSubscription(api.postUpdateMainInspection("SQBusiness/inspectionController/updateMainInspectionNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if trimming or mapping throws, so
                                    // showInspectionUpdated is skipped after onRequestError.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        // data is dropped here but kept by insertMainInspection,
                                        // which posts the same body shape.
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showInspectionUpdated(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Posts to insertMainInspectionNew. Unlike updateMainInspection, the reply is mapped with data kept.
     */
    @Override
    public void insertMainInspection(SqToolXjMain sqToolXjMain, List<String> check) {
        // Builds the same body as updateMainInspection: sqToolXjMain plus the check list through
        // setCategoryList.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setSqToolXjMain(sqToolXjMain);
        body.setCategoryList(check);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Every code except 2 goes to showInspectionCreated.
        addSubscription(api.postInsertMainInspection("SQBusiness/inspectionController/insertMainInspectionNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        // Mapped directly, with no tree step, so the bean passed
                                        // to showInspectionCreated keeps data.
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showInspectionCreated(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the problem record with the id argument as mainId, the same body shape
     * saveProblemRecord builds.
     */
    @Override
    public void updateProblemRecord(SqToolXjProblemRecord sqToolXjProblemRecord, String id) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setSqToolXjProblemRecord(sqToolXjProblemRecord);
        body.setMainId(id);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply's data is removed, so the showProblemSaved call from here always carries a default
        // data field.
        addSubscription(api.postUpdateInspectionProblem("SQBusiness/inspectionController/updateInspectionProblem", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        // This removal is what separates this method's
                                        // showProblemSaved call from saveProblemRecord's, which
                                        // maps data.
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showProblemSaved(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends startTime, endTime, the store list and sheetId.
     */
    @Override
    public void loadDeductionHistogram(String startTime, String endTime, List<String> pickedStoreList, String sheetId) {
        // Builds a histogram query from the time window, store ids and sheet id, with no paging or
        // sort fields.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setStoreIds(pickedStoreList);
        body.setSheetId(sheetId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Deduction histogram. Every code except 2 goes to showDeductionHistogram.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getDeductionItemsHistogram", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showDeductionHistogram(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the check, the category id list and the record together in one body to
     * insertSpecialCheck, under the special-check path prefix.
     */
    @Override
    public void saveSpecialCheck(CruiseShopCheck check, List<String> categoryIds, CruiseShopRecord record) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setCheck(check);
        // categoryIds uses its own setter, not setCategoryList, which the inspection insert and
        // update methods use.
        body.setCategoryIds(categoryIds);
        body.setRecord(record);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply's data is removed before mapping. Every code except 2 goes to showSpecialCheckSaved.
        addSubscription(api.postInsertSpecialCheck(specialCheckPath + "insertSpecialCheck", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if trimming or mapping fails, so the saved
                                    // callback is skipped.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showSpecialCheckSaved(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the files as a multipart body with no JSON envelope; no Head is built and buildHead is
     * not called. AppUtils.addFilesToMultipart adds the parts, passing along the fixed string
     * argument.
     */
    @Override
    public void uploadFiles(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        AppUtils.addFilesToMultipart(builder, files, "APPXDXZS");
        // MultipartBody.Builder.build throws IllegalStateException when no part has been added. If
        // addFilesToMultipart adds none, for example for an empty list, this method throws before
        // any request is made.
        MultipartBody multipartBody = builder.build();
        addSubscription(api.uploadImagesToSecondaryApi(multipartBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    // This handler makes a new Gson inside the callback, since no
                                    // local one exists in this method.
                                    TaskpeopleResponList taskpeopleResponList = null;
                                    try {
                                        // Only an IOException from reading the body is caught
                                        // here. On that path the early return keeps the code
                                        // checks below from running.
                                        taskpeopleResponList = new Gson().fromJson(responseBody.string(), TaskpeopleResponList.class);
                                    } catch (IOException e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                        return;
                                    }

                                    // Code 0 passes the whole list to showTaskList. Other
                                    // codes except 2 send only the server's info text to
                                    // showShopMessage.
                                    if (taskpeopleResponList.getBody().getCode() == 0) {
                                        view.showTaskList(taskpeopleResponList);
                                    } else if (taskpeopleResponList.getBody().getCode() == 2) {
                                        SessionExpiredHandler.getInstance().showDialog(taskpeopleResponList.getBody().getInfo());
                                    } else {
                                        view.showShopMessage(taskpeopleResponList.getBody().getInfo());
                                    }
                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * mainId is sent as id to selectInspectionDetailNew. loadInspectionScoreSheet calls the same
     * endpoint but reports through a different callback.
     */
    @Override
    public void loadInspectionDetail(String mainId) {
        // Builds a body whose only field is mainId, sent as id.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setId(mainId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Posted through postInspectionDetailForVisit; loadInspectionScoreSheet reaches the same
        // path through postInspectionDetailForScore.
        addSubscription(api.postInspectionDetailForVisit("SQBusiness/inspectionController/selectInspectionDetailNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // The reply type is CruiseShopBeanRes_n, shared with
                                    // loadInspectionScoreSheet because both read the same
                                    // endpoint.
                                    CruiseShopBeanRes_n cruiseShopBeanRes_n = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanRes_n = gson.fromJson(str, CruiseShopBeanRes_n.class);
                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanRes_n != null) {
                                        if (cruiseShopBeanRes_n.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanRes_n.getBody().getInfo());
                                        } else {
                                            // This caller's replies go to showInspectionDetail, and
                                            // loadInspectionScoreSheet's go to showInspectionScoreSheet.
                                            view.showInspectionDetail(cruiseShopBeanRes_n);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends startTime, endTime, storeIds and sheetId.
     */
    @Override
    public void loadInspectTimeRangePieChart(String startTime, String endTime, List<String> storeIds, String sheetId) {
        // Builds the pie-chart query from the time window, the store ids and the sheet id.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setStoreIds(storeIds);
        body.setSheetId(sheetId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Pie chart for the time range. Every code except 2 goes to showInspectTimeRangePieChart.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getInspectTimeRangePieChart", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showInspectTimeRangePieChart(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * The caller's EvaluateReportBean goes in as the body unchanged, wrapped in an EvaluateRequest
     * with a fresh head from buildHead.
     */
    @Override
    public void evaluateReport(EvaluateReportBean report) {
        EvaluateRequest request = new EvaluateRequest();

        Head head = buildHead();

        request.setHead(head);
        request.setBody(report);
        Gson gson = new Gson();
        String str = gson.toJson(request);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Uses the same API call as loadScoreUpperLimit, with the evaluateReport path.
        addSubscription(api.postScoreUpperLimitOrEvaluateReport("SQBusiness/inspectionController/evaluateReport", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as the generic BaseRespone; every code other than 2
                                    // reaches showBaseResult with that whole object.
                                    BaseRespone respone = null;
                                    try {
                                        String str = responseBody.string();
                                        respone = gson.fromJson(str, BaseRespone.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (respone != null) {
                                        if (respone.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(respone.getBody().getInfo());
                                        } else {
                                            view.showBaseResult(respone);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Uses the Head type from the userbelongstores package and the caller's token, not buildHead.
     * The token sent here can differ from AppConfig.accessToken.
     */
    @Override
    public void loadStoresTree(String accessToken, String type) {
        StoreRequestBean bean = new StoreRequestBean();
        com.telnobex.sq.bean.request.userbelongstores.Head head = new com.telnobex.sq.bean.request.userbelongstores.Head();
        head.setAccessToken(accessToken);
        // The body is a CheckingBody with type as its only field set.
        CheckingBody body = new CheckingBody();
        body.setType(type);
        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // postSelectStoresTree takes no path argument, so its endpoint is fixed inside the API
        // call, not chosen here.
        addSubscription(api.postSelectStoresTree(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null on failure, so neither showStoreBody nor
                                    // showStoreList runs after an error.
                                    StoreResponeBean storeResponeBean = null;
                                    try {
                                        String str = responseBody.string();
                                        storeResponeBean = gson.fromJson(str, StoreResponeBean.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (storeResponeBean != null) {
                                        // Code 0 hands only the body to showStoreBody; codes other
                                        // than 0 and 2 hand the whole response to showStoreList.
                                        if (storeResponeBean.getBody().getCode() == 0) {
                                            view.showStoreBody(storeResponeBean.getBody());
                                        } else if (storeResponeBean.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(storeResponeBean.getBody().getInfo());
                                        } else {
                                            view.showStoreList(storeResponeBean);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Builds the first-level correction query from the time window, param, sortType and postType,
     * with no store or sheet filter.
     */
    @Override
    public void loadCorrectStaticFirst(String startTime, String endTime, String param, String sortType, int postType) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setParam(param);
        body.setSortType(sortType);
        // postType is written to the body's type field, the same field the second-level and
        // third-level queries fill.
        body.setType(postType);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // First-level correction statistics, mapped as a list response. Every code except 2 goes
        // to showCorrectStatsFirst.
        addSubscription(api.postQuery("SQBusiness/correctController/selectCorrectStatic1st", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as the list type, like the second-level query.
                                    CruiseShopBeanResList cruiseShopBeanResList = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanResList = gson.fromJson(str, CruiseShopBeanResList.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanResList != null) {
                                        if (cruiseShopBeanResList.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanResList.getBody().getInfo());
                                        } else {
                                            view.showCorrectStatsFirst(cruiseShopBeanResList);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends only the time window to getCategoryItems.
     */
    @Override
    public void loadCategoryItems(String startTime, String endTime) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Every code except 2 goes to showCategoryChart.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getCategoryItems", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes cruiseShopBeanRes = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanRes != null) {
                                        if (cruiseShopBeanRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanRes.getBody().getInfo());
                                        } else {
                                            view.showCategoryChart(cruiseShopBeanRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Positional filling: startTime, endTime, storeIds, sheetId, param, sortType, page and
     * limit.
     */
    @Override
    public void loadTrendBottomItems(String startTime, String endTime, List<String> storeIds, String sheetId, String param, String sortType, int page, int limit) {
        // Builds a paged query: the filters of loadTrendItems plus param, sortType, page and
        // limit.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setStoreIds(storeIds);
        body.setSheetId(sheetId);
        body.setParam(param);
        body.setSortType(sortType);
        // page and limit are forwarded without checks, as in the other paged queries here.
        body.setPage(page);
        body.setLimit(limit);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Every code except 2 goes to showTrendBottomItems.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getTrendButtomItems", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTrendBottomItems(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends the time window, the store ids and the sheet id to getTrendItems.
     */
    @Override
    public void loadTrendItems(String startTime, String endTime, List<String> storeIds, String sheetId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setStoreIds(storeIds);
        body.setSheetId(sheetId);

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Every code except 2 goes to showTrendChart.
        addSubscription(api.postQuery("SQBusiness/scoringStatisticsController/getTrendItems", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showTrendChart(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Requests the enabled score configuration list with a body that has no fields set, so only
     * the head's token is sent.
     */
    @Override
    public void loadScoreConfigs(String id) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Goes through postSelectEnabledScoreConfigList with the score-config controller path that
        // loadScoreUpperLimit also uses.
        addSubscription(api.postSelectEnabledScoreConfigList("SQBusiness/SqToolXjScoreConfigController/selectEnableXJScoreConfigList", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // The reply type is AppraiseBeanRes_n, so showAppraise
                                    // receives that type.
                                    AppraiseBeanRes_n appraiseBeanRes = null;
                                    try {
                                        String str = responseBody.string();
                                        appraiseBeanRes = gson.fromJson(str, AppraiseBeanRes_n.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (appraiseBeanRes != null) {
                                        if (appraiseBeanRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(appraiseBeanRes.getBody().getInfo());
                                        } else {
                                            view.showAppraise(appraiseBeanRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Builds a body whose only field is xjMainId, sent as id, the same body loadInspectionDetail
     * builds from its mainId.
     */
    @Override
    public void loadInspectionScoreSheet(String xjMainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setId(xjMainId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Same endpoint as loadInspectionDetail. Here the result goes to showInspectionScoreSheet.
        addSubscription(api.postInspectionDetailForScore("SQBusiness/inspectionController/selectInspectionDetailNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as CruiseShopBeanRes_n, the same type as in
                                    // loadInspectionDetail.
                                    CruiseShopBeanRes_n cruiseShopBeanRes_n = null;
                                    try {
                                        String str = responseBody.string();
                                        cruiseShopBeanRes_n = gson.fromJson(str, CruiseShopBeanRes_n.class);
                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (cruiseShopBeanRes_n != null) {
                                        if (cruiseShopBeanRes_n.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(cruiseShopBeanRes_n.getBody().getInfo());
                                        } else {
                                            view.showInspectionScoreSheet(cruiseShopBeanRes_n);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Sends an empty body to checkCacheNew. Every code except 2 goes to showCachedCounts.
     */
    @Override
    public void loadCacheCounts() {
        // The body has no fields set, so only the head's token is sent.
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postCheckCache("SQBusiness/inspectController/checkCacheNew", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Mapped as a single CruiseShopBeanRes with data kept.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showCachedCounts(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Builds its envelope with NewTaskRequest and TaskBody, creating the Head directly instead of
     * calling buildHead; the token is read from AppConfig.accessToken as buildHead would.
     */
    @Override
    public void deleteImages(List<String> urlList) {
        NewTaskRequest request = new NewTaskRequest();
        TaskBody body = new TaskBody();
        // The URL list is copied into fileUrls as given; a null list is left out of the JSON.
        body.setFileUrls(urlList);
        request.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        request.setHead(head);
        Gson gson = new Gson();
        String str = gson.toJson(request);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The endpoint path comes from postDeleteAttachment itself.
        addSubscription(api.postDeleteAttachment(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    // A new object is mapped on each reply; nothing is kept
                                    // between calls.
                                    TaskpeopleRespon taskpeopleRespon = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        // Drops body.data before mapping, as the other delete
                                        // handlers do, but in one chained call.
                                        jsonObject.getAsJsonObject("body").remove("data");
                                        str = jsonObject.toString();

                                        taskpeopleRespon = gson.fromJson(str, TaskpeopleRespon.class);
                                    } catch (IOException e) {
                                        // Only an IOException is caught here, and the early return
                                        // skips the code checks below.
                                        view.onRequestError(new callback.ErrorInfo(e));
                                        return;
                                    }

                                    // Code 0 hands the whole TaskpeopleRespon to showTask. Other
                                    // codes except 2 send only the info text to showShopError,
                                    // while uploadFiles sends its failure text to showShopMessage.
                                    if (taskpeopleRespon.getBody().getCode() == 0) {
                                        view.showTask(taskpeopleRespon);
                                    } else if(taskpeopleRespon.getBody().getCode() == 2) {
                                        SessionExpiredHandler.getInstance().showDialog(taskpeopleRespon.getBody().getInfo());
                                    } else {
                                        view.showShopError(taskpeopleRespon.getBody().getInfo());
                                    }
                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

    /**
     * Builds a body whose only field is mainId, for deleteMainInspection.
     */
    @Override
    public void deleteMainInspection(String mainId) {
        CruiseShopBean bean = new CruiseShopBean();
        CruiseShopBody body = new CruiseShopBody();

        Head head = buildHead();

        body.setMainId(mainId);


        bean.setBody(body);
        bean.setHead(head);

        Gson gson = new Gson();
        String str = gson.toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // The reply's data is removed before mapping. The result shares showRecordDeleted with
        // deleteSpecialCheckReport and deleteInspectionProblem.
        addSubscription(api.postInspectionDelete("SQBusiness/inspectionController/deleteMainInspection", requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }


                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    // Stays null if trimming or mapping throws, so
                                    // showRecordDeleted is skipped after onRequestError.
                                    CruiseShopBeanRes bodyRes = null;
                                    try {
                                        String str = responseBody.string();
                                        JsonObject jsonObject = gson.fromJson(str, JsonObject.class);
                                        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
                                        bodyObject.remove("data");
                                        str = jsonObject.toString();

                                        bodyRes = gson.fromJson(str, CruiseShopBeanRes.class);

                                    } catch (Exception e) {
                                        view.onRequestError(new callback.ErrorInfo(e));
                                    }

                                    if (bodyRes != null) {
                                        if (bodyRes.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(bodyRes.getBody().getInfo());
                                        } else {
                                            view.showRecordDeleted(bodyRes);
                                        }
                                    }

                                }

                                @Override
                                protected void onError(callback.ErrorInfo errorInfo) {
                                    // Errors from BaseObserver go to the view unchanged.
                                    view.onRequestError(errorInfo);
                                }


                            }

                ));
    }

}
