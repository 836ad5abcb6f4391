/*
 * Builds JSON requests for a set of SQBusiness endpoints, posts them through an UploadService and
 * hands the parsed replies to one of two screen interfaces. Each request method wraps a Head from
 * buildHead and a body object into one request, serializes it with Gson and posts it with
 * postToUrl; uploadFreshImages instead sends multipart files with no head. Replies are read in
 * each observer's onNext: a reply whose body code is 2 opens SessionExpiredHandler's dialog, and
 * any other reply goes to a view callback. The constructor used decides whether view or altView is
 * set, and the other field stays null. The two export methods stream an Excel reply to disk
 * through mainHandler and announce the saved path on EventBus.
 */
package com.telnobex.sq.sh.presenter;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.request.freshassistant.FreshAssistantReq;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.request.freshprofitandloss.Body;
import com.telnobex.sq.bean.request.freshprofitandloss.FreshProfitandLossRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.sh.view.FreshAssistantView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.NamePair;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class FreshAssistantPresenter extends BasePresenter implements FreshAssistantContract {
    /**
     * Set only by the FreshAssistantView constructor and null otherwise. Methods that report to
     * view alone, such as the claim-ship, category and my-vender calls, need a presenter built
     * with that constructor.
     */
    private FreshAssistantView view;
    /**
     * Set only by the FreshAssistantDetailView constructor and null otherwise. The report-loss and
     * inventory methods deliver their replies here. loadClaimVenderList, loadSurveyVenderList and
     * uploadFreshImages test view for null when the reply arrives and fall back to this field.
     */
    private FreshAssistantDetailView altView;
    /**
     * Public, and both constructors assign a new UploadServiceImpl. Every request in this class
     * goes out through its postToUrl or uploadMultipart.
     */
    public UploadService api;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * scheduleExcelSave runs the file copy on that thread and not inside the observer callback.
     * Constructing the presenter on a thread that has no Looper makes this initializer throw.
     */
    Handler mainHandler = new Handler();

    /**
     * List-screen presenter: only view is set, so any method whose callbacks go to altView alone
     * has no screen to report to from this instance.
     */
    public FreshAssistantPresenter(FreshAssistantView view) {
        this.view = view;
        this.api = new UploadServiceImpl();
    }

    /**
     * Detail-screen presenter: view stays null, and that null is what loadClaimVenderList,
     * loadSurveyVenderList and uploadFreshImages test to send their results to altView.
     */
    public FreshAssistantPresenter(FreshAssistantDetailView altView) {
        this.altView = altView;
        this.api = new UploadServiceImpl();
    }

    /**
     * Posts a paged report-loss query with a date range and goods, store and category filters,
     * each copied straight into FreshBody. No argument is checked, so nulls and out-of-range pages
     * go to the server as given. A default Gson leaves null fields out of the JSON, so a null
     * goodsId produces no goodsId member at all.
     */
    @Override
    public void loadReportLossList(int page, int limit, String startTime, String endTime, String goodsId, String storeId, List<String> categoryIds) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setGoodsId(goodsId);
        body.setStoreId(storeId);
        body.setCategoryIds(categoryIds);
        req.setBody(body);
        // The observer below captures this same Gson instance and reuses it to parse the reply.
        Gson gson = new Gson();
        String str = gson.toJson(req);


        // In OkHttp 3, RequestBody.create takes the MediaType first and encodes the string with
        // the charset named in it, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        // The Observable is passed through SchedulerTransformer and the resulting subscription is
        // handed to BasePresenter's addSubscription. The observer receives the raw ResponseBody
        // and does its own parsing.
        addSubscription(api.postToUrl("SQBusiness/reportLossController/selectReportLossList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    // string() reads the whole reply into memory and closes the body, so it can be
                    // called only once for each reply.
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    // A read or parse failure is only printed here. resp stays null, the code-2
                    // test below is skipped, and the else branch still runs.
                    e.printStackTrace();
                }

                // Code 2 is the only code this handler tests. It shows the SessionExpiredHandler
                // dialog with the server's info text and leaves the screen unchanged. Any other
                // code, success or error, is passed on as parsed for the view to inspect.
                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    // Runs for every reply whose code is not 2, including error codes. After a
                    // failed parse, altView.showDetailMark receives null right after the printed
                    // stack trace.
                    altView.showDetailMark(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                // Failures that BaseObserver routes to onFailure reach altView with the ErrorInfo
                // unchanged.
                altView.showError(errorinfo);
            }

            // Nothing happens on completion; all handling is in onNext and onFailure.
            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes one report-loss record by sending only reportLossId in the body. The reply goes to
     * altView.showDetailAlert.
     */
    @Override
    public void deleteReportLoss(String reportLossId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setReportLossId(reportLossId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/deleteReportLoss", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    // Unlike loadReportLossList, a parse failure here is shown through
                    // altView.showError. Control still falls through to the branch below with resp
                    // null.
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    // The view receives the reply even when the server reports a failed delete
                    // with a code other than 2, so deciding whether the delete worked is left to
                    // showDetailAlert.
                    altView.showDetailAlert(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes an inventory by inventoryId. The reply is parsed with its data member removed, so
     * the FreshAssistantRes given to showDetailTip carries the reply's other members but nothing
     * from data.
     */
    @Override
    public void deleteInventory(String inventoryId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setInventoryId(inventoryId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/deleteInventory", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {

                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    // getAsJsonObject returns null when the reply has no body member, and the
                    // remove on the next line then throws. If body is not an object, the cast
                    // itself throws. In both cases the catch below reports the error on altView.
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    // Removing data before binding means its shape in this reply has no effect on
                    // parsing. Example: {"body":{"code":0,"info":"ok","data":[1]}} is reparsed as
                    // {"body":{"code":0,"info":"ok"}}.
                    bodyJ.remove("data");
                    // The edited tree is written back to a string and parsed a second time, so
                    // Gson binds the remaining members to FreshAssistantRes just as it would for
                    // an untouched reply.
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    // This line is also reached after the catch, so a failed parse produces an
                    // error message followed by a call with null.
                    altView.showDetailTip(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Requests the shops and goods for the given type from
     * freshController/selectFreshAuthShopAndGoodsList. Every callback uses view, so the presenter
     * must be built with the list-screen constructor.
     */
    @Override
    public void loadFreshAuthShopAndGoods(String type) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setType(type);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/freshController/selectFreshAuthShopAndGoodsList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    // A parse failure is shown on view, and the call to showAssistantNotice below
                    // then passes null.
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    view.showAssistantNotice(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends the whole category list in one request to claimShipController/insertCategory. An empty
     * or null list is not checked here and is serialized as given. The reply is stripped of data
     * and bound to FreshAssistantResList for view.showAssistantList.
     */
    @Override
    public void insertClaimCategory(List<CategoryList> categoryList) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setCategoryList(categoryList);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/insertCategory", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {

                    // The data removal works as in deleteInventory, but the result type here is
                    // FreshAssistantResList.
                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantResList.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                // Code 2 still opens the session dialog, because getBody and getCode come from the
                // members that remain after data is removed.
                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    view.showAssistantList(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Queries freshController/selectSheetNoOrList with sheet, shop and goods ids. Any of them may
     * be null, in which case Gson leaves it out of the JSON. The parsed reply goes to
     * view.showAssistantAction.
     */
    @Override
    public void loadSheetNoOrList(String sheetId, String shopId, String goodsUid) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setSheetId(sheetId);
        body.setShopId(shopId);
        body.setGoodsUid(goodsUid);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/freshController/selectSheetNoOrList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    // A failed parse reaches this call with resp null, after showError has already
                    // run in the catch.
                    view.showAssistantAction(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Pages through claim venders that match keyword. This method works from either constructor:
     * each callback checks view for null when the reply arrives, so a detail-screen presenter gets
     * showDetailTime and a list-screen presenter gets showAssistantLog.
     */
    @Override
    public void loadClaimVenderList(Integer page, Integer limit, String keyword) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setKeyword(keyword);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectVenderList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    // The same view-null test as the result branch picks which screen shows a read
                    // or parse error.
                    if (view == null) {
                        altView.showError(new ErrorInfo(e));
                    } else {
                        view.showError(new ErrorInfo(e));
                    }

                }

                // Three-way choice. Code 2 opens the session dialog whichever view is set.
                // Otherwise the reply, or null after a failed parse, goes to the detail callback
                // when view is null and to the list callback when it is not.
                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else if (view == null) {
                    altView.showDetailTime(resp);
                } else {
                    view.showAssistantLog(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                // Failure routing uses the same test as onNext: a detail-screen presenter shows
                // the error on altView, a list-screen presenter on view.
                if (view == null) {
                    altView.showError(errorinfo);
                } else {
                    view.showError(errorinfo);
                }

            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Same routing and arguments as loadClaimVenderList, but posts to sdSurveyController/selectVenderList,
     * so either kind of presenter can use it.
     */
    @Override
    public void loadSurveyVenderList(Integer page, Integer limit, String keyword) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setKeyword(keyword);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/sdSurveyController/selectVenderList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            // onFailure is declared before onNext here. The order of overrides in an anonymous
            // class does not change when they are called.
            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                if (view == null) {
                    altView.showError(errorinfo);
                } else {
                    view.showError(errorinfo);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    if (view == null) {
                        altView.showError(new ErrorInfo(e));
                    } else {
                        view.showError(new ErrorInfo(e));
                    }

                }

                // altView.showDetailTime is also used by loadClaimVenderList,
                // loadFreshGoodsDetail, loadFreshGoodsList and deleteSingleInventory. A detail
                // screen that starts several of these cannot tell from this callback which reply
                // arrived.
                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else if (view == null) {
                    altView.showDetailTime(resp);
                } else {
                    view.showAssistantLog(resp);
                }

            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the cached report-loss list. The body is a new FreshBody with nothing set, so the head
     * is the only caller-specific input. Parse failures are only printed, and the reply, or null,
     * goes to altView.showDetailStatus.
     */
    @Override
    public void loadReportLossCacheList() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/selectReportLossCacheList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    altView.showDetailStatus(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Fetches the goods of one report-loss record. The id goes into FreshBody's generic id member,
     * not into the reportLossId member that deleteReportLoss and loadReportLossById use.
     */
    @Override
    public void loadReportLossGoodsById(String id) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setId(id);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/selectReportLossGoodsById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();

                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    // Reached with null after a failed read or parse, because the catch above only
                    // prints the stack trace.
                    altView.showDetailNote(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Updates one inventory item. actualInventory, palAmount and palMoney are strings and are not
     * parsed or range-checked, so the server receives exactly the text the caller passes. The
     * reply is parsed with data removed and delivered to altView.showDetailBody.
     */
    @Override
    public void updateInventoryItemById(String id, String actualInventory, String palAmount, String palMoney) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setId(id);
        body.setActualInventory(actualInventory);
        body.setPalAmount(palAmount);
        body.setPalMoney(palMoney);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/updateItemById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    // This catch also handles a missing or non-object body member, as in
                    // deleteInventory, and reports it on altView.
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    altView.showDetailBody(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends the caller's FreshBody as it is, adding only a new head. The fields the caller set
     * decide what the server updates. The body is serialized to a string before this method
     * returns, so editing the object afterwards does not change what is sent.
     */
    @Override
    public void updateReportLossItemById(FreshBody body) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/updateReportLossItemById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    // showDetailFooter receives the reply for every code except 2, or null after a
                    // reported parse failure.
                    altView.showDetailFooter(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads goods detail for a combination of store, goods, inventory, type and category type from
     * goodsController/selectGoodsDetail. Parse failures only print a stack trace, and the result
     * is delivered through the shared altView.showDetailTime.
     */
    @Override
    public void loadFreshGoodsDetail(String storeId, String goodsId, String inventoryId, String type, String cateType) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setStoreId(storeId);
        body.setGoodsId(goodsId);
        body.setInventoryId(inventoryId);
        body.setType(type);
        body.setCateType(cateType);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        new StringBuilder().append(" : ").append(str);
        addSubscription(api.postToUrl("SQBusiness/goodsController/selectGoodsDetail", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailTime(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes several categories in one request. The ids are sent as categoryIdList, a different
     * body member from the categoryIds filter used by the list queries. The reply is stripped of
     * data into FreshAssistantResList for view.showAssistantPage.
     */
    @Override
    public void deleteClaimCategory(List<String> categoryIds) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setCategoryIdList(categoryIds);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/deleteCategory", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantResList.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantPage(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads every claim category with an empty body and parses the reply as FreshAssistantResList.
     * It shares view.showAssistantNext with loadNoteGroupList, so a screen using both receives
     * both lists through one callback.
     */
    @Override
    public void loadClaimCategoryList() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectCategoryList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantResList.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantNext(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Same request shape as loadClaimCategoryList, but posted to selectMyCategoryList. Its result
     * goes to view.showAssistantHistory, the callback checkNoteGroupExists also uses.
     */
    @Override
    public void loadMyClaimCategoryList() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectMyCategoryList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantResList.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantHistory(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Pages the goods list with a search text (param), a sort column and direction, store, goods,
     * category type and category ids, each copied straight into FreshBody. page and limit are sent
     * without checks, and how they map to rows is decided by the server.
     */
    @Override
    public void loadFreshGoodsList(int page, int limit, List<String> categoryIds, String param, String sortParam, String sortType, String storeId, String goodsId, String cateType) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setParam(param);
        body.setSortParam(sortParam);
        body.setSortType(sortType);
        body.setCateType(cateType);
        body.setStoreId(storeId);
        body.setGoodsId(goodsId);
        body.setCategoryIds(categoryIds);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/goodsController/selectGoodsList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    // Parse failures above are only printed, so the shared showDetailTime callback
                    // can receive null from this method.
                    altView.showDetailTime(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Pages inventory items for one store over a time window, filtered by categories and goods.
     * The reply goes to altView.showDetailRecord, and parse failures are only printed.
     */
    @Override
    public void loadInventoryItemList(int page, int limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setStoreId(storeId);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setCategoryIds(categoryIds);
        body.setGoodsId(goodsId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/selectInventoryItemList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailRecord(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads the detail of one inventory by inventoryId for altView.showDetailHeader. A read or
     * parse failure is only printed, and the callback then receives null.
     */
    @Override
    public void loadInventoryDetailById(String inventoryId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setInventoryId(inventoryId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/selectInventoryDetailById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailHeader(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads a single inventory item by itemId. No other method here sets that member. The reply
     * goes to altView.showDetailOwner.
     */
    @Override
    public void loadInventoryItemById(String itemId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setItemId(itemId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/selectItemById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailOwner(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends the caller's FreshBody to reportLossController/insertReportLossGoods with a new head.
     * A read or parse failure is shown on altView, and showDetailExtra still runs afterwards with
     * null.
     */
    @Override
    public void insertReportLossGoods(FreshBody body) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/insertReportLossGoods", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailExtra(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Requests an Excel export with an empty body. The reply is not parsed: the ResponseBody is
     * handed to scheduleExcelSave together with a fixed file-name prefix and the caller's Context,
     * and the file is written later on mainHandler's thread. Request failures and write failures
     * are both shown on view.
     */
    @Override
    public void exportFreshCollectGoods(Context context) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        req.setBody(new FreshBody());
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/freshController/exportFCGoods", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The body is not read here. It stays open until saveResponseToFile streams it,
                // and the captured Context is used only when the posted task runs.
                scheduleExcelSave(responseBody, "个单量采集", context);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Fetches inventories that have not been submitted, parsed as FreshAssistantResList for
     * altView.showDetailList. Parse failures are only printed.
     */
    @Override
    public void loadNotSubmittedInventories() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/selectNotSubmitList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantResList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailList(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Adds an inventory item described by the caller's FreshBody. The reply, or null after a
     * reported parse failure, goes to altView.showDetailImage.
     */
    @Override
    public void insertFreshInventoryItem(FreshBody body) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/insertInventoryItem", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailImage(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes one inventory entry by id. Unlike the other handlers, it calls the view only when
     * resp is non-null, so after a parse failure only the error from the catch is shown.
     */
    @Override
    public void deleteSingleInventory(String id) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setId(id);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/deleteSingleInventory", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    // Because of this null guard, showDetailTime is reached only with a parsed
                    // reply whose code is not 2.
                    if (resp != null)
                        altView.showDetailTime(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Submits an inventory by inventoryId. The reply is parsed with its data member removed, so
     * altView.showDetailSummary sees the other members only.
     */
    @Override
    public void submitFreshInventory(String inventoryId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setInventoryId(inventoryId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/inventoryController/submitInventory", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {

                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailSummary(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads compensation types for the given type string from
     * claimShipController/selectCompensateTypeList into view.showAssistantCheck. A parse failure
     * is shown on view first, and the callback then receives null.
     */
    @Override
    public void loadCompensateTypeList(String type) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setType(type);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectCompensateTypeList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantCheck(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads note groups. This handler differs from the FreshAssistantRes ones: it creates its own
     * Gson for parsing, catches only IOException and returns after reporting it, and checks view
     * for null before delivering the result.
     */
    @Override
    public void loadNoteGroupList() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        req.setBody(new FreshBody());
        String str = new Gson().toJson(req);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postToUrl("SQBusiness/goodsNoteGroupController/selectGroupList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str = responseBody.string();
                    resp = new Gson().fromJson(str, FreshAssistantResList.class);
                } catch (IOException e) {
                    view.showError(new ErrorInfo(e));
                    // Returning here skips the code check, so a failed read shows one error and
                    // nothing else.
                    return;
                }

                // resp is not tested for null here. A Gson syntax error is an unchecked exception
                // that the IOException catch does not stop, so it propagates out of onNext.
                if (resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                }
                else {
                    // The result is delivered only when view is set, so a detail-screen presenter
                    // gets no result callback from this method.
                    if (view != null) {
                        view.showAssistantNext(resp);
                    }
                }
            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Wraps id, isConfirm and isDelete in a new SqFreshClaimShip nested inside the body; most
     * other methods put ids straight into FreshBody. Both flags are strings and are sent as given.
     */
    @Override
    public void updateClaimShip(String id, String isConfirm, String isDelete) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        // Each call builds its own SqFreshClaimShip. Properties not set here keep their defaults
        // and, when null, are left out of the JSON.
        SqFreshClaimShip claimShip = new SqFreshClaimShip();
        claimShip.setId(id);
        claimShip.setIsConfirm(isConfirm);
        claimShip.setIsDelete(isDelete);
        body.setSqFreshClaimShip(claimShip);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/updateClaimShip", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    // Receives the reply for any code other than 2, or null after a parse failure
                    // that has already been shown.
                    view.showAssistantResult(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Looks up charge persons for a config code, goods, store and record id through
     * claimShipController/selectChargePersonList. The reply goes to view.showAssistantRecord.
     */
    @Override
    public void loadChargePersonList(String configCode, String goodsId, String storeId, String id) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();

        body.setConfigCode(configCode);
        body.setGoodsId(goodsId);
        body.setStoreId(storeId);
        body.setId(id);

        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectChargePersonList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                    new StringBuilder().append(": ").append(str1);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantRecord(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Adds the given venders in one request. The reply is stripped of data before binding, and
     * view.showAssistantCard receives what remains.
     */
    @Override
    public void insertClaimVender(List<VenderList> venderList) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setVenderList(venderList);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/insertVender", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantCard(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Sends a caller-built SqFreshClaimShip to claimShipController/checkClaimShip. The reply loses
     * its data member before parsing and goes to view.showAssistantReply.
     */
    @Override
    public void checkClaimShip(SqFreshClaimShip sqFreshClaimShip) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setSqFreshClaimShip(sqFreshClaimShip);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/checkClaimShip", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {

                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantReply(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one claim-ship record by id for view.showAssistantDetail. Here the reply is parsed
     * whole, data included.
     */
    @Override
    public void loadClaimShipById(String id) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setId(id);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectClaimShipById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantDetail(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Creates a claim-ship record from the caller's SqFreshClaimShip, nested as in checkClaimShip.
     * The reply is parsed whole, data included, for view.showAssistantFlag.
     */
    @Override
    public void insertClaimShip(SqFreshClaimShip sqFreshClaimShip) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setSqFreshClaimShip(sqFreshClaimShip);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/insertClaimShip", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantFlag(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Saves a collection sheet and its item list together in one body. Both are serialized before
     * the call returns, so later edits to them are not sent. The reply goes to
     * view.showAssistantStatus.
     */
    @Override
    public void saveFreshCollection(FreshSheet sheet, List<FreshItems> items) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setItems(items);
        body.setSheet(sheet);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/freshController/saveCollection", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantStatus(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }


    /**
     * Pages claim-ship records filtered by a purchasing-person flag, store ids, category ids and a
     * time range. Both id lists are sent as given, and Gson leaves a null list out of the JSON.
     */
    @Override
    public void loadClaimShipList(Integer page, Integer limit, String isPurchasingPerson, List<String> storeIds, List<String> categoryIds, String startTime, String endTime) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setIsPurchasingPerson(isPurchasingPerson);
        body.setStoreIds(storeIds);
        body.setCategoryIds(categoryIds);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectClaimShipList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    // Only printed here, so view.showAssistantTip below receives null after a
                    // failed read or parse.
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantTip(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Loads one report-loss record by reportLossId for altView.showDetailTag. Read failures are
     * only printed.
     */
    @Override
    public void loadReportLossById(String reportLossId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setReportLossId(reportLossId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/selectReportLossById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();

                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailTag(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Builds a FreshProfitandLossRequestBean with its own Body type, carrying groupId, in place of
     * FreshAssistantReq. Reply handling matches loadNoteGroupList, except that the result goes to
     * view.showAssistantHistory.
     */
    @Override
    public void checkNoteGroupExists(String groupId) {
        FreshProfitandLossRequestBean body = new FreshProfitandLossRequestBean();
        body.setHead(buildHead());
        Body bodyReq = new Body();
        bodyReq.setGroupId(groupId);
        body.setBody(bodyReq);
        String str = new Gson().toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postToUrl("SQBusiness/goodsNoteGroupController/selectGroupIsExsit", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;
                //获取服务器返回信息的
                try {
                    String str = responseBody.string();
                    resp = new Gson().fromJson(str, FreshAssistantResList.class);
                } catch (IOException e) {
                    view.showError(new ErrorInfo(e));
                    return;
                }

                // As in loadNoteGroupList, only an IOException is caught above, so from here on
                // resp is whatever Gson returned.
                if (resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                }
                else {
                    if (view != null) {
                        view.showAssistantHistory(resp);
                    }
                }
            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                // The ErrorInfo from BaseObserver is dropped and showError receives null, so the
                // view gets no details about the failure.
                view.showError(null);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Requests a note-group Excel export with paramChr and askKey in the profit-and-loss Body.
     * name becomes the file-name prefix: for example, "groups" with formatted time parts A and B
     * gives a file groupsA-B.xlsx in the export folder.
     */
    @Override
    public void exportNoteGroupExcel(String paramChr, String askKey, String name, Context context) {
        FreshProfitandLossRequestBean body = new FreshProfitandLossRequestBean();
        body.setHead(buildHead());
        Body bodyReq = new Body();
        bodyReq.setParamChr(paramChr);
        bodyReq.setAskKey(askKey);
        body.setBody(bodyReq);
        String str = new Gson().toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        addSubscription(api.postToUrl("SQBusiness/toExcelController/toExcelGnGroup", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                // As in checkNoteGroupExists, a request failure reaches view as showError(null).
                view.showError(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                scheduleExcelSave(responseBody, name, context);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Takes the same paging arguments as loadClaimVenderList but posts to selectMyVenderList.
     * Every callback uses view, with no fallback to altView.
     */
    @Override
    public void loadMyClaimVenderList(Integer page, Integer limit, String keyword) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setPage(page);
        body.setLimit(limit);
        body.setKeyword(keyword);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/selectMyVenderList", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantNote(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Deletes a vender by venderId. The reply is parsed with data removed and delivered to
     * view.showAssistantAlert.
     */
    @Override
    public void deleteClaimVender(String venderId) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setVenderId(venderId);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/deleteVender", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {

                    String str1 = responseBody.string();
                    //去掉 body 中的 data 字段后再解析
                    JsonObject root = gson.fromJson(str1, JsonObject.class);
                    JsonObject bodyJ = root.getAsJsonObject("body");
                    bodyJ.remove("data");
                    String jStr = root.toString();
                    resp = gson.fromJson(jStr, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    view.showAssistantAlert(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Asks claimShipController/isPurchasingPerson about the current user. setBody is not called
     * here; every other FreshAssistantReq method in this class calls it, so the head and its token
     * are the only inputs.
     */
    @Override
    public void checkPurchasingPerson() {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/claimShipController/isPurchasingPerson", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();
                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    view.showAssistantSummary(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                view.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Changes the status of a report-loss record. id and status are both strings and are sent as
     * given. The reply goes to altView.showDetailLink.
     */
    @Override
    public void updateReportLossById(String id, String status) {
        FreshAssistantReq req = new FreshAssistantReq();
        req.setHead(buildHead());

        FreshBody body = new FreshBody();
        body.setId(id);
        body.setStatus(status);
        req.setBody(body);
        Gson gson = new Gson();
        String str = gson.toJson(req);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addSubscription(api.postToUrl("SQBusiness/reportLossController/updateReportLossById", requestBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantRes resp = null;
                //获取服务器返回信息的
                try {
                    String str1 = responseBody.string();


                    resp = gson.fromJson(str1, FreshAssistantRes.class);
                } catch (Exception e) {
                    altView.showError(new ErrorInfo(e));
                }

                if (resp != null && resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {

                    altView.showDetailLink(resp);
                }

            }

            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                altView.showError(errorinfo);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Uploads image files as one multipart request. AppUtils.addFilesToMultipart adds the files,
     * along with the upload environment tag, to the builder before it is built.
     */
    @Override
    public void uploadFreshImages(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        String uploadEnv;
        // The environment tag is a constant, so every call uploads under the same value.
        uploadEnv = "APPSXGJ";

        AppUtils.addFilesToMultipart(builder, files, uploadEnv);

        MultipartBody body = builder.build();

        // This goes through uploadMultipart, not postToUrl, and no head is built, so the request
        // carries no value from buildHead.
        addSubscription(api.uploadMultipart(body).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorinfo) {
                // Errors go to view when it was set and to altView otherwise. This is the reverse
                // of the null test in loadClaimVenderList, but it has the same effect.
                if (view != null) {
                    view.showError(errorinfo);
                } else {
                    altView.showError(errorinfo);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                FreshAssistantResList resp = null;

                // Only IOException from reading the body is caught. It is shown through the view
                // and the reply is not processed further.
                try {
                    String str = responseBody.string();
                    resp = new Gson().fromJson(str, FreshAssistantResList.class);
                } catch (IOException e) {
                    if (view != null) {
                        view.showError(new ErrorInfo(e));
                    } else {
                        altView.showError(new ErrorInfo(e));
                    }
                    return;
                }

                // No other handler here tests for success. Code 0 delivers the list, code 2 opens
                // the session dialog, and any other code shows only the server's info text, not
                // the whole reply, on whichever screen is set.
                if (resp.getBody().getCode() == 0) {
                    if (view != null) {
                        view.showAssistantBatch(resp);
                    } else {
                        altView.showDetailListPage(resp);
                    }

                } else if (resp.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(resp.getBody().getInfo());
                } else {
                    if (view != null) {
                        view.showAssistantMessage(resp.getBody().getInfo());
                    } else {
                        altView.showDetailMessage(resp.getBody().getInfo());
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * A new head is made for every request. The access token is copied from AppConfig.accessToken at
     * call time, so a changed value applies only to requests built afterwards.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Package-private. It posts the save onto mainHandler and returns at once, so onNext finishes
     * before any bytes are written. The lambda captures body, name and context and uses them when
     * the task runs.
     */
    void scheduleExcelSave(ResponseBody body, String name, Context context) {
        mainHandler.post(() -> {
            saveResponseToFile(context, name, body);
        });
    }

    /**
     * Streams an export reply into an .xlsx file under buildExportDirectory, then posts the file's
     * path on EventBus. Write errors go to view, so the export methods need a list-screen
     * presenter.
     */
    private void saveResponseToFile(Context context, String name,ResponseBody body) {

        long currentTimeMillis = System.currentTimeMillis();

        // The file name is name, then date format 1 of the current time, a dash, then date format
        // 2 of that same time. One timestamp feeds the folder and both name parts, so they agree
        // with each other. Example: name "report" with formatted parts A and B gives
        // dir/reportA-B, and .xlsx is added when the stream is opened.
        String filenameTFStr = buildExportDirectory(currentTimeMillis,context)
                + File.separator+ name + AppUtils.formatDate(currentTimeMillis,
                1) + "-"
                + AppUtils.formatDate(currentTimeMillis, 2);
        InputStream is = null;
        // Each read fills at most this fixed-size buffer, and write copies only the count that
        // read returned, so a shorter final chunk is written correctly.
        byte[] buf = new byte[497152];
        int len = 0;
        FileOutputStream fos = null;
        // Any exception while opening or copying ends the copy with the export error, and whatever
        // bytes were already written stay in the file. Each stream is closed in finally only if it
        // was opened, and close errors are ignored.
        try {
            is = body.byteStream();
            // FileOutputStream creates the file or truncates an existing one with the same name,
            // so two exports whose name and formatted time parts match overwrite each other.
            fos = new FileOutputStream(filenameTFStr + ".xlsx");
            // read returns -1 at end of stream. Any other count is written and the loop goes on.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            // The cause is not passed on: showError receives null. The return still runs the
            // finally block before the method exits, so no EventBus event is posted.
            view.showError(null);
            return;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }
        // This is posted only when the copy succeeded. Listeners receive the full .xlsx path
        // with an empty second value and no success flag.
        EventBus.getDefault().post(
                new NamePair(filenameTFStr + ".xlsx", ""));
    }

    /**
     * The export directory is the storage root, then appBrand, "Excel", loginUserId, and a folder
     * named by date format 3 of the given time. So every export made on one format-3 date shares a
     * folder. Missing directories are created before the path is returned.
     */
    public String buildExportDirectory(long currentTimeMillis, Context context) {
        String filePath = FileUtils2.getStorageRoot(context) + AppConfig.appBrand
                + File.separator + "Excel" + File.separator
                + AppConfig.loginUserId + File.separator
                + AppUtils.formatDate(currentTimeMillis,
                3);

        File file;
        // When the path ends with "/", one more "/" is added; otherwise it is left unchanged.
        // java.io.File normalizes repeated and trailing separators, so file.toString() has no
        // trailing slash in either case, and saveResponseToFile adds its own separator after it.
        filePath = filePath != null && !"".equals(filePath) && filePath.endsWith("/") ? filePath + "/" : filePath;
        file = new File(filePath);
        // 如果目录不存在就新建目录
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories, such as the Excel and
            // loginUserId levels, on the first export.
            file.mkdirs();
        }

        // Returns the normalized path string as built, not a canonical or absolute form.
        return file.toString();
    }
}
