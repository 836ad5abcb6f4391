/*
 * Builds JSON requests for report, category, store, favourite and export endpoints, sends them
 * through a ReportApiImpl2 instance, and routes each reply to a ReportView or, for the inventory
 * list, to a ToExcelView. Every public request method follows one shape: fill a request bean whose
 * head carries an access token, serialize it with Gson, post it, and register the resulting
 * subscription with addSubscription. In most reply handlers code 0 hands data to the view and
 * often stores it in the API object through a cast, code 2 opens the session-expired dialog
 * wherever codes are checked, and other codes pass the raw bean back. Many failure paths close
 * either the dialog captured when the call began or every dialog through DialogHelper. The two
 * export methods copy the response body into an .xlsx file on a worker thread and then post a
 * NamePair event through messageHandler.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.AnalysisParam.SmartAnalysisRequestBean;
import com.telnobex.sq.bean.request.addcommondityattention.AddCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.cancelcommondityattention.CancelCommondityAttentionRequestBean;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.comfixbyid.Body;
import com.telnobex.sq.bean.request.comfixbyid.ComfixByID;
import com.telnobex.sq.bean.request.commonreport.CommonReportRequestBean;
import com.telnobex.sq.bean.request.reporttree.ReportTreeRequestBean;
import com.telnobex.sq.bean.request.userbelongstores.Head;
import com.telnobex.sq.bean.request.userbelongstores.StoreRequestBean;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.sh.view.ToExcelView;
import com.telnobex.sq.view.DialogHelper;

import app.api.ReportApi2;
import app.api.ReportApiImpl2;
import app.config2.AppConfig;
import app.event.NamePair;
import scheduler.SchedulerTransformer;
import callback.ErrorInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Each constructor fills only one of the two view fields and leaves the other null. Methods that
 * call view need the ReportView constructor, and loadInventoryList needs the ToExcelView
 * constructor.
 */
public class ReportPresenter2 extends BasePresenter implements ReportPresenter {
    /**
     * Set only by the ReportView constructor. Most request methods call view.getDialog() before
     * sending, so they must not run on an instance built for a ToExcelView.
     */
    private ReportView view;
    /**
     * Set only by the ToExcelView constructor. loadInventoryList is the only method that reports
     * to it.
     */
    private ToExcelView listView;
    /**
     * Both constructors assign a ReportApiImpl2. Many handlers cast this field back to
     * ReportApiImpl2 to store results, so the casts hold only while the field keeps that type; it
     * is public and could be reassigned.
     */
    public ReportApi2 cache;

    /**
     * Used by screens that show report data. listView stays null.
     */
    public ReportPresenter2(ReportView view) {
        this.view = view;
        this.cache = new ReportApiImpl2();
    }

    /**
     * Used by the inventory export list screen. view stays null, and handleMessage checks for that
     * before calling onExcelSaved.
     */
    public ReportPresenter2(ToExcelView listView) {
        this.listView = listView;
        this.cache = new ReportApiImpl2();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * presenter. The export methods run the file copy on a worker thread and post only the
     * saved-file event here, so its subscribers still run on this thread.
     */
    public Handler messageHandler = new Handler() {
        // A message whose obj is a String is treated as a file path without its extension, and
        // ".xlsx" is appended before onExcelSaved. For example, obj "/x/Sales" reaches the view as
        // "/x/Sales.xlsx".
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null && msg.obj instanceof String) {
                if (view != null) {
                    view.onExcelSaved(msg.obj + ".xlsx");
                }

            }
            // Runs for every message, even when obj is not a String or view is null, so any
            // message sent here closes every open dialog.
            DialogHelper.getInstance().dismissAll();
        }
    };

    // drops a "data" field that holds an empty string so the body parses as a bean
    private String removeEmptyData(String json) {
        // Example: {"body":{"code":0,"data":""}} comes back as {"body":{"code":0}}, while
        // {"body":{"code":0,"data":[]}} is returned unchanged apart from Gson re-serialization.
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        JsonElement data = jsonObject.getAsJsonObject("body").get("data");
        // Comparing the element's JSON text with the two-character string "" matches only an empty
        // JSON string, not null, zero or an empty array.
        if(data!=null && data.toString().equals("\"\"")){
            jsonObject.getAsJsonObject("body").remove("data");
        }
        return jsonObject.toString();
    }

    /**
     * Requests the category tree for the logged-in user, reading both the token and the user id
     * from AppConfig. loadCategoryTypes sends the same request through setcType instead, and
     * loadMyCategories posts this same body to another path.
     */
    @Override
    public void loadCategories() {
        // Taken before the request is sent, so every callback below closes the dialog that was
        // current when the call began, not one opened later.
        Dialog myDialog = view.getDialog();
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);

        CheckingBody body = new CheckingBody();
        body.setCateType("1");
        body.setUserId(AppConfig.loginUserId);
        storeRequestBean.setHead(head);
        storeRequestBean.setBody(body);


        Gson gson = new Gson();
        // Gson leaves null fields out of the JSON by default, so any body field that is not set
        // here is absent from the request rather than sent as null.
        String parms = gson.toJson(storeRequestBean);
        // Every request in this class is sent as a UTF-8 JSON body built the same way.
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        // Registering the subscription with addSubscription from BasePresenter is what ties the
        // request's lifetime to the presenter.
        addSubscription(cache
                .fetchCategoryTree(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onBaseDataFailed(errorInfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The reply arrives as a raw ResponseBody and is parsed here by hand; the body can
                // be read only once, so json is the single copy.
                CatesResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, CatesResponeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onBaseDataFailed(new ErrorInfo(e));
                    // Returning after reporting the read error keeps the code checks below away
                    // from a null bean.
                    return;
                }

                // Code 0 passes an empty string as the tree type. loadCategoriesByType uses the
                // same view method but passes its categoryType.
                if(bean.getBody().getCode()==0) {
                    view.showCategoryTree("",bean.getBody());
                }else if(bean.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }else {
                    view.showCatesResult(bean);
                }

            }

            @Override
            public void onCompleted() {

                // Signals that the base data is loaded whatever code arrived, including code 2 and
                // other non-zero codes.
                view.onBaseDataLoaded();
            }
        }));
    }

    /**
     * Fetches the fields of one goods item; the id goes into setTargetId. No dialog is captured,
     * and no callback touches one.
     */
    @Override
    public void loadGoodsFields(String goodsId) {
        Body body = new Body();
        body.setTargetId(goodsId);
        ComfixByID comfixByID = new ComfixByID();
        comfixByID.setBody(body);
        comfixByID.setHead(buildUserHead());
        Gson gson = new Gson();
        String parms = gson.toJson(comfixByID);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchGoodsFields(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                GoodsFieldsBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, GoodsFieldsBean.class);
                } catch (Exception e) {

                }


                // Any read or parse error leaves bean null, and the null checks send that case to
                // the last branch, so the view gets null.
                if (bean != null && bean.getBody().getCode() == 0) {
                    view.showGoodsFields(bean.getBody().getData());
                } else if (bean != null && bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showGoodsFieldsBean(bean);
                }


            }

            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // A transport failure also reaches showGoodsFieldsBean with null, so the view sees
                // the same argument for a failed request as for an unreadable reply.
                view.showGoodsFieldsBean(null);
            }
        }));
    }

    /**
     * Loads spreadsheet-style report items for one report key and item key. On code 0 the items
     * are stored in the API object before being shown.
     */
    @Override
    public void loadExcelForm(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        // The item key travels in the paramChr field; loadChart, loadTrend, loadCategoryList and
        // the three indicator loaders fill the body in the same way.
        body.setParamChr(itemKey);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchExcelForm(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ExcelFormResposeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                String errorText = " : " + errorInfo.getDescription();
                view.onExcelFormFailed(errorInfo);
            }

            @Override
            public void onNext(ExcelFormResposeBean excelFormResposeBean) {
                // Storing the data before showExcelFormItems means the cached copy is already
                // current when the view reacts.
                if (excelFormResposeBean.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setExcelForms(excelFormResposeBean.getBody().getData());
                    view.showExcelFormItems(excelFormResposeBean.getBody().getData());
                } else if (excelFormResposeBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(excelFormResposeBean.getBody().getInfo());
                } else {
                    view.showExcelForm(excelFormResposeBean);
                }

            }

            @Override
            public void onCompleted() {
                // Completion always reports onExcelFormLoaded, whatever code the reply carried;
                // this handler does not close the dialog on success.
                view.onExcelFormLoaded();
            }
        }));

    }

    /**
     * Loads chart data for one report key and item key.
     */
    @Override
    public void loadChart(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchChartData(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ChartListData>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                // Chart failures use onReportPartFailed, the same failure hook that loadTrend,
                // loadReportTree, loadReportCollect and loadCollectList use.
                view.onReportPartFailed(errorInfo);
            }

            @Override
            public void onNext(ChartListData chartListData) {
                // On code 0 the chart data is cached before showChartItem. Completion reports
                // onReportPartLoaded, the same signal loadTrend and loadReportTree give.
                if (chartListData.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setChartData(chartListData.getBody().getData());
                    view.showChartItem(chartListData.getBody().getData());
                } else if (chartListData.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(chartListData.getBody().getInfo());
                } else {
                    view.showChart(chartListData);
                }

            }

            @Override
            public void onCompleted() {

                view.onReportPartLoaded();
            }
        }));
    }

    /**
     * Fetches one page of the inventory list for the given stores and time range and reports to
     * listView, so it needs the ToExcelView constructor.
     */
    @Override
    public void loadInventoryList(List<String> storeIds, String startTime, String endTime, Integer limit, Integer page) {

        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setStoreIds(storeIds);
        // With default Gson settings a null limit or page is left out of the JSON rather than sent
        // as null.
        body.setLimit(limit);
        body.setPage(page);
        body.setStartTime(startTime);
        body.setEndTime(endTime);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .postToReportPath("SQBusiness/inventoryController/selectInventoryList", rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToexcelInvent inventoryBean = null;
                try {
                    String json = responseBody.string();
                    inventoryBean = new Gson().fromJson(json, ToexcelInvent.class);
                } catch (Exception e) {
                    // A read or parse failure is reported like a transport failure and ends the
                    // handler, so the code checks below never see a null bean.
                    listView.onRequestError(new ErrorInfo(e));
                    DialogHelper.getInstance().dismissAll();
                    return;
                }


                // Code 0 hands only the data list to showExcelData; any other code except 2 hands
                // the whole bean to showExcelInvent.
                if (inventoryBean.getBody().getCode() == 0) {

                    listView.showExcelData(inventoryBean.getBody().getData());
                } else if (inventoryBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(inventoryBean.getBody().getInfo());
                } else {
                    listView.showExcelInvent(inventoryBean);
                }


            }

            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // Transport failures go to onRequestError with the error. DialogHelper then closes
                // every dialog, not only one opened for this request.
                listView.onRequestError(errorInfo);
                DialogHelper.getInstance().dismissAll();
            }
        }));
    }

    /**
     * Removes a report from the user's collection by function list id.
     */
    @Override
    public void cancelCollect(String functionListId) {
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();

        body.setFunctionListId(functionListId);
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .postToReportPath("SQBusiness/reportController/cancelCollect", rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                ToexcelInvent inventoryBean = null;
                try {
                    String json = responseBody.string();
                    // removeEmptyData runs first, so a reply whose data is an empty string still
                    // parses into ToexcelInvent.
                    inventoryBean = new Gson().fromJson(removeEmptyData(json), ToexcelInvent.class);
                } catch (Exception e) {
                    // A parse failure only closes the dialogs; the view hears nothing about this
                    // request.
                    DialogHelper.getInstance().dismissAll();
                    return;
                }

                // Every code except 2, including 0, is passed on as a plain number, so
                // showCancelCollectResult decides what success means.
                if (inventoryBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(inventoryBean.getBody().getInfo());
                } else {
                    view.showCancelCollectResult(inventoryBean.getBody().getCode());
                }
            }

            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // A transport failure closes every dialog but gives the view no callback.
                DialogHelper.getInstance().dismissAll();
            }
        }));
    }

    /**
     * Fills only the access token, read from AppConfig.accessToken each time it is called. Each
     * request therefore carries the value current when it is built.
     */
    public com.telnobex.sq.bean.request.userinfo.Head buildUserHead() {
        com.telnobex.sq.bean.request.userinfo.Head head = new com.telnobex.sq.bean.request.userinfo.Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Exports inventory data as an Excel file. The request carries paging, store, time range,
     * categories and goods filters; rType is both sent to the server and copied into the
     * saved-file event.
     */
    @Override
    public void exportInventory(String title, String inventoryId, Integer page, Integer rType, Integer limit, String storeId, String startTime, String endTime, List<String> categoryIds, String goodsId, Context context) {
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setInventoryId(inventoryId);
        body.setPage(page);
        // rType goes into the body's type field and is also appended to the NamePair in saveFile.
        body.setType(rType);
        body.setLimit(limit);
        body.setStoreId(storeId);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setCategoryIds(categoryIds);
        body.setGoodsId(goodsId);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .postToReportPath("SQBusiness/toExcelController/toExcelInventory", rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // On failure only the dialogs close; no file is written and no event is posted.
                DialogHelper.getInstance().dismissAll();
            }

            @Override
            public void onCompleted() {

                // onNext only starts the copy thread, so completion can close the dialogs while
                // the file is still being written.
                DialogHelper.getInstance().dismissAll();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The copy runs on a worker thread and bypasses handleMessage, so this
                // path never calls showExportedFile and never dismisses dialogs there. Listeners
                // learn of the saved file only through the NamePair event.
                new Thread(() -> saveFile(context, title, responseBody, rType)).start();

            }

            // Streams the body into a new .xlsx file on the worker thread. It reads AppConfig
            // through createExcelDir and touches messageHandler only to post the final event.
            private void saveFile(Context context, String title, ResponseBody body, Integer rType) {
                InputStream is = null;
                byte[] buf = new byte[497152];
                int len = 0;
                FileOutputStream fos = null;


                // One timestamp feeds both the folder name and the file name, so the two always
                // agree even if the copy starts at the turn of a day.
                long curTime = System.currentTimeMillis();
                // The name is the sanitized title followed by formatDate(curTime, 1), a dash and
                // formatDate(curTime, 2). ".xlsx" is added only when the file is opened and again
                // in the event, so tofile itself has no extension.
                String tofile = createExcelDir(curTime, context) + File.separator + sanitizeFileName(title) + AppUtils.formatDate(curTime, 1) + "-" + AppUtils.formatDate(curTime, 2);

                try {

                    is = body.byteStream();

                    // Opening the stream creates the file or truncates an existing file with the
                    // same path.
                    fos = new FileOutputStream(tofile + ".xlsx");

                    // Copies in buffer-sized chunks until read returns -1, writing only the len
                    // bytes filled by each read.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    is.close();
                } catch (Exception e) {
                    // Any failure, including one opening the output file, is only printed, and the
                    // return skips the event. A partly written file can remain on disk.
                    e.printStackTrace();
                    return;
                } finally {
                    // Runs on every path and closes whichever streams were opened. Errors from
                    // close are swallowed so that they do not replace the result decided above.
                    try {
                        if (is != null) {
                            is.close();
                            is = null;
                        }

                        if (fos != null) {
                            fos.close();
                            fos = null;
                        }
                    } catch (Exception e) {

                    }

                }


                // Posted after the finally block, and only when the copy completed. The second
                // value is rType as text, or "null" when rType is null.
                messageHandler.post(() -> EventBus.getDefault().post(new NamePair(tofile + ".xlsx", rType + "")));

            }
        }));
    }


    /**
     * Loads indicator analysis for a report and item key and shows the data through
     * showMoreBarcodes. loadIndicatorAnalysis and loadIndicator send the same request to the same
     * endpoint and differ only in which view method gets the data.
     */
    @Override
    public void loadIndicatorData(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);

        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchIndicatorAnalysis(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<IndicatorAnalysisResponBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onIndicatorsFailed(errorInfo);
            }

            @Override
            public void onNext(IndicatorAnalysisResponBean data) {
                // All three indicator loaders store their data through setIndicatorAnalysis, so
                // the stored value is whichever of their replies was handled last.
                if (data.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setIndicatorAnalysis(data.getBody().getData());
                    view.showMoreBarcodes(data.getBody().getData());
                } else if (data.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                } else {
                    view.showIndicatorResult(data);

                }

            }

            @Override
            public void onCompleted() {

                // Unlike the failure path, completion both closes the dialog and reports
                // onIndicatorsLoaded, whatever code arrived.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onIndicatorsLoaded();
            }
        }));
    }

    /**
     * Same request and caching as loadIndicatorData; on code 0 the data goes to showIndicatorList
     * instead.
     */
    @Override
    public void loadIndicatorAnalysis(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);

        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchIndicatorAnalysis(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<IndicatorAnalysisResponBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onIndicatorsFailed(errorInfo);
            }

            @Override
            public void onNext(IndicatorAnalysisResponBean data) {
                if (data.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setIndicatorAnalysis(data.getBody().getData());
                    view.showIndicatorList(data.getBody().getData());
                } else if (data.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                } else {
                    view.showIndicatorResult(data);

                }

            }

            @Override
            public void onCompleted() {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onIndicatorsLoaded();
            }
        }));
    }

    /**
     * Adds a report to the user's collection by function list id, the counterpart of
     * cancelCollect.
     */
    @Override
    public void saveCollect(String functionListId) {
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();

        body.setFunctionListId(functionListId);
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .postToReportPath("SQBusiness/reportController/saveCollect", rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // A transport failure still calls showSaveCollectResult, passing 0, and then
                // closes every dialog.
                view.showSaveCollectResult(0);
                DialogHelper.getInstance().dismissAll();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToexcelInvent inventoryBean = null;
                try {
                    String json = responseBody.string();
                    // removeEmptyData lets a reply with an empty-string data field parse, as in
                    // cancelCollect.
                    inventoryBean = new Gson().fromJson(removeEmptyData(json), ToexcelInvent.class);
                } catch (Exception e) {
                    DialogHelper.getInstance().dismissAll();
                    return;
                }

                if (inventoryBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(inventoryBean.getBody().getInfo());
                } else {
                    // Every code except 2 goes to the view as a number, and the view decides how
                    // to read it.
                    view.showSaveCollectResult(inventoryBean.getBody().getCode());
                }
            }
        }));

    }

    /**
     * Requests the user's goods group list. The body is left empty, so with default Gson settings
     * only an empty body object is sent besides the head.
     */
    @Override
    public void loadAllComfix() {
        Body body = new Body();
        ComfixByID comfixByID = new ComfixByID();
        comfixByID.setBody(body);
        comfixByID.setHead(buildUserHead());
        Gson gson = new Gson();
        String parms = gson.toJson(comfixByID);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchUserGoodsGroupList(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ComfixListResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, ComfixListResponeBean.class);
                } catch (Exception e) {

                }

                // A parse failure leaves bean null, and the null checks route it to
                // showAllComfixResult(null), the same call the failure path makes.
                if (bean != null && bean.getBody().getCode() == 0) {
                    view.showAllComfixList(bean.getBody().getData());
                } else if (bean != null && bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showAllComfixResult(bean);
                }
            }

            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                // Transport failures and unreadable replies both reach the view as null.
                view.showAllComfixResult(null);
            }
        }));
    }

    /**
     * Removes a goods item from the user's attention list. No dialog is captured, and this method
     * closes none.
     */
    @Override
    public void cancelCommodityAttention(String userId, String goodsId) {
        CancelCommondityAttentionRequestBean bean = new CancelCommondityAttentionRequestBean();

        com.telnobex.sq.bean.request.cancelcommondityattention.Body body = new com.telnobex.sq.bean.request.cancelcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .cancelCommodityAttention(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CancelCommondityAttentionResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                view.onCancelAttentionFailed(errorInfo);
            }

            @Override
            public void onNext(CancelCommondityAttentionResponeBean bean) {
                // Code 0 passes only the server's info text; any other code except 2 passes the
                // whole bean.
                if (bean.getBody().getCode() == 0) {
                    view.showCancelAttentionInfo(bean.getBody().getInfo());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showAttentionCancelled(bean);
                }
            }

            // Unlike addCommodityAttention, completion here does not close any dialogs.
            @Override
            public void onCompleted() {

            }

        }));
    }

    /**
     * Fetches the parameters for a smart report identified by app uid and report id. The body also
     * carries a fixed app version string.
     */
    @Override
    public void loadSmartReportParam(String appUid, String reportId) {
        Dialog myDialog = view.getDialog();
        SmartAnalysisRequestBean bean = new SmartAnalysisRequestBean();
        com.telnobex.sq.bean.request.AnalysisParam.Body body = new com.telnobex.sq.bean.request.AnalysisParam.Body();
        body.setAppUid(appUid);
        body.setReportId(reportId);
        body.setAppVer("2.4.5");
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchSmartReportParam(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<SmartReportParamResponBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onSmartParamFailed(errorInfo);
            }

            @Override
            public void onNext(SmartReportParamResponBean bean) {
                String json = new Gson().toJson(bean);
                String url = "report without permission h5 url===" + AppUtils.base64Encode(StringUtils.isEmpty(AppConfig.companyServerUrl) ? AppSession.getBaseUrl() : AppConfig.companyServerUrl);
                // Only this handler checks the bean and its body for null before reading the code;
                // a null body falls through to showSmartParam.
                if (bean != null && bean.getBody() != null && bean.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setAnalysisParam(bean.getBody().getData());
                    view.showReportParam(bean.getBody().getData());
                } else if (bean != null && bean.getBody() != null && bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showSmartParam(bean);
                }

            }

            @Override
            public void onCompleted() {
                // Completion reports onSmartParamLoaded but does not close the dialog; only the
                // failure path does.
                view.onSmartParamLoaded();
            }

        }));
    }

    /**
     * Fetches the report tree using the token passed in rather than AppConfig.accessToken. On code
     * 0 it stores the tree and signals onReportPartLoaded from onNext, not from onCompleted.
     */
    @Override
    public void loadReportTree(String accessToken) {
        Dialog myDialog = view.getDialog();
        ReportTreeRequestBean bean = new ReportTreeRequestBean();
        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(accessToken);
        bean.setHead(head);

        com.telnobex.sq.bean.request.reporttree.Body body = new com.telnobex.sq.bean.request.reporttree.Body();
        body.setAppVer("2.4.5");
        bean.setBody(body);
        Gson gson = new Gson();
        String parms = gson.toJson(bean);
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchReportTree(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportTreeResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onReportPartFailed(errorInfo);
            }

            @Override
            public void onNext(ReportTreeResponeBean reportTreeResponeBean) {
                // A code-0 reply with null data still reports onReportPartLoaded, but leaves the
                // previously stored tree in place. Codes other than 0 and 2 reach neither the view
                // nor the cache.
                if (reportTreeResponeBean.getBody().getCode() == 0) {
                    if (reportTreeResponeBean.getBody().getData() != null) {
                        ((ReportApiImpl2) cache).setReportTree(reportTreeResponeBean.getBody().getData());
                    }
                    view.onReportPartLoaded();

                } else if (reportTreeResponeBean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(reportTreeResponeBean.getBody().getInfo());
                }
            }

            @Override
            public void onCompleted() {
                // Completion only closes the dialog; the loaded signal was already given in
                // onNext.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }));
    }

    /**
     * Fetches the store tree with the token passed in and an empty CheckingBody. Successful data
     * is stored with setStores, the same setter loadStoreList uses.
     */
    @Override
    public void loadStores(String accessToken) {
        Dialog myDialog = view.getDialog();
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        storeRequestBean.setHead(head);
        storeRequestBean.setBody(new CheckingBody());

        Gson gson = new Gson();
        String parms = gson.toJson(storeRequestBean);
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchStoresTree(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onBaseDataFailed(errorInfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                StoreResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, StoreResponeBean.class);


                } catch (Exception e) {
                    // After reporting the read or parse error, control falls through with bean
                    // still null, and the guard below skips routing.
                    view.onBaseDataFailed(new ErrorInfo(e));
                }

                // Only a parsed bean is routed. A JSON reply of null would also leave bean null
                // and be dropped without any callback.
                if (bean != null) {
                    if (bean.getBody().getCode() == 0) {
                        ((ReportApiImpl2) cache).setStores(bean.getBody().getData());
                        view.showReportStoreList(bean.getBody().getData());
                    } else if (bean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                    } else {
                        view.showStoreResult(bean);
                    }
                }

            }

            @Override
            public void onCompleted() {

                // Completion always reports onBaseDataLoaded, so after a parse error the view can
                // get onBaseDataFailed followed by onBaseDataLoaded.
                view.onBaseDataLoaded();
            }


        }));
    }

    /**
     * Same body as loadCategories, the logged-in user with cate type "1", but posted to the
     * selectMyCategoryList path; replies go through the same view methods.
     */
    @Override
    public void loadMyCategories() {
        Dialog myDialog = view.getDialog();
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);

        CheckingBody body = new CheckingBody();
        body.setCateType("1");
        body.setUserId(AppConfig.loginUserId);
        storeRequestBean.setHead(head);
        storeRequestBean.setBody(body);


        Gson gson = new Gson();
        String parms = gson.toJson(storeRequestBean);
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        // The path is passed as a string, so the endpoint is chosen here rather than by the API
        // method's name.
        addSubscription(cache
                .postSelectMyCategoryList("SQBusiness/claimShipController/selectMyCategoryList", rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onBaseDataFailed(errorInfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CatesResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, CatesResponeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onBaseDataFailed(new ErrorInfo(e));
                    return;
                }

                if(bean.getBody().getCode()==0) {
                    view.showCategoryTree("",bean.getBody());
                }else if(bean.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }else {
                    view.showCatesResult(bean);
                }

            }

            @Override
            public void onCompleted() {

                view.onBaseDataLoaded();
            }
        }));
    }


    /**
     * Loads trend data for a report and item key. On code 0 it stores and shows the list;
     * completion closes the dialog and reports onReportPartLoaded.
     */
    @Override
    public void loadTrend(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchTrends(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<TrendResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onReportPartFailed(errorInfo);
            }

            @Override
            public void onNext(TrendResponeBean data) {
                // Storing through setTrends happens before showTrendList so the cached copy is
                // current when the view reacts.
                if (data.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setTrends(data.getBody().getData());
                    view.showTrendList(data.getBody().getData());
                } else if (data.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                } else {
                    view.showTrend(data);

                }

            }

            @Override
            public void onCompleted() {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onReportPartLoaded();
            }
        }));

    }

    /**
     * Fetches the store list with the token passed in. Unlike loadStores, the reply is parsed into
     * StoreResponeBean by the API call itself, but code 0 stores and shows the data in the same
     * way.
     */
    @Override
    public void loadStoreList(String accessToken) {
        Dialog myDialog = view.getDialog();
        StoreRequestBean storeBeanRequestBean = new StoreRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        // No body is set, so with default Gson settings the request carries only the head.
        storeBeanRequestBean.setHead(head);

        Gson gson = new Gson();
        String parms = gson.toJson(storeBeanRequestBean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchStores(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<StoreResponeBean>() {
                               @Override
                               protected void onFailure(ErrorInfo errorInfo) {
                                   if (myDialog != null && myDialog.isShowing()) {
                                       myDialog.dismiss();
                                   }
                                   view.onBaseDataFailed(errorInfo);
                               }

                               @Override
                               public void onNext(StoreResponeBean bean) {
                                   // The bean arrives already parsed, so no null guard is used
                                   // here, unlike loadStores.
                                   if (bean.getBody().getCode() == 0) {
                                       ((ReportApiImpl2) cache).setStores(bean.getBody().getData());
                                       view.showReportStoreList(bean.getBody().getData());
                                   } else if (bean.getBody().getCode() == 2) {
                                       SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                                   } else {
                                       view.showStoreResult(bean);

                                   }


                               }

                               @Override
                               public void onCompleted() {

                                   view.onBaseDataLoaded();
                               }
                           }
        ));

    }


    /**
     * Fetches the common report list with the token from AppConfig; a code-0 reply is stored with
     * setCollectTreeAlt.
     */
    @Override
    public void loadReportCollect() {
        Dialog myDialog = view.getDialog();
        ReportTreeRequestBean bean = new ReportTreeRequestBean();

        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        // The head is the report-tree Head type; no body is set, so only the head is serialized.
        head.setAccessToken(AppConfig.accessToken);
        bean.setHead(head);

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchCommonReportList(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportCollectResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onReportPartFailed(errorInfo);
            }

            @Override
            public void onNext(ReportCollectResponeBean bean) {
                // Data is stored only when non-null, but onBaseDataLoaded fires on every code-0
                // reply. Other codes except 2 leave the view untouched.
                if (bean.getBody().getCode() == 0) {
                    if (bean.getBody().getData() != null) {
                        ((ReportApiImpl2) cache).setCollectTreeAlt(bean.getBody().getData());
                    }
                    view.onBaseDataLoaded();

                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }

            }

            @Override
            public void onCompleted() {

                // Completion only closes the dialog; the loaded signal is given in onNext.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }


            }
        }));
    }

    /**
     * Same request shape as loadReportCollect, but it calls the collection list endpoint, stores
     * with setCollectTree and signals onListLoaded.
     */
    @Override
    public void loadCollectList() {
        Dialog myDialog = view.getDialog();
        ReportTreeRequestBean bean = new ReportTreeRequestBean();

        com.telnobex.sq.bean.request.reporttree.Head head = new com.telnobex.sq.bean.request.reporttree.Head();
        head.setAccessToken(AppConfig.accessToken);
        bean.setHead(head);

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchCollectionReportList(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ReportCollectResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onReportPartFailed(errorInfo);
            }

            @Override
            public void onNext(ReportCollectResponeBean bean) {
                // A code-0 reply with null data still signals onListLoaded without replacing the
                // stored tree; codes other than 0 and 2 reach nothing.
                if (bean.getBody().getCode() == 0) {
                    if (bean.getBody().getData() != null) {
                        ((ReportApiImpl2) cache).setCollectTree(bean.getBody().getData());
                    }
                    view.onListLoaded();

                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }

            }

            @Override
            public void onCompleted() {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }


            }
        }));
    }

    /**
     * Requests the groups for one user and goods item. The reply arrives already parsed, and no
     * dialog is involved.
     */
    @Override
    public void loadComfixList(String userId, String goodsId) {
        Body body = new Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        ComfixByID comfixByID = new ComfixByID();
        comfixByID.setBody(body);
        comfixByID.setHead(buildUserHead());
        Gson gson = new Gson();
        String parms = gson.toJson(comfixByID);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchComfixList(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ComfixListResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {


                view.onComfixListFailed(errorInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ComfixListResponeBean bean) {
                // Code 0 shows the data; any other code except 2 returns the whole bean to
                // showComfixResult.
                if (bean.getBody().getCode() == 0) {
                    view.showGoodsComfixList(bean.getBody().getData());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showComfixResult(bean);
                }


            }
        }));
    }

    /**
     * Loads the category list for a report and item key; code 0 stores it with setCategoryList and
     * shows it.
     */
    @Override
    public void loadCategoryList(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchCategoryList(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<CategoryListResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onCategoryItemsFailed(errorInfo);
            }

            @Override
            public void onNext(CategoryListResponeBean data) {
                // Storing before showCategoryItems keeps the cached list in step with what is
                // displayed.
                if (data.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setCategoryList(data.getBody().getData());
                    view.showCategoryItems(data.getBody().getData());
                } else if (data.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                } else {
                    view.showCategoryList(data);

                }

            }

            @Override
            public void onCompleted() {

                // Completion closes the dialog and reports onListLoaded whatever the code was.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onListLoaded();
            }
        }));

    }

    /**
     * Third loader for the indicator analysis endpoint, with the same request and caching as
     * loadIndicatorData; code-0 data goes to showSubGoods.
     */
    @Override
    public void loadIndicator(String askKey, String itemKey) {
        Dialog myDialog = view.getDialog();
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);

        bean.setBody(body);

        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchIndicatorAnalysis(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<IndicatorAnalysisResponBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                view.onIndicatorsFailed(errorInfo);
            }

            @Override
            public void onNext(IndicatorAnalysisResponBean data) {
                // The result is written through setIndicatorAnalysis like the other two indicator
                // loaders, replacing whatever they stored last.
                if (data.getBody().getCode() == 0) {
                    ((ReportApiImpl2) cache).setIndicatorAnalysis(data.getBody().getData());
                    view.showSubGoods(data.getBody().getData());
                } else if (data.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(data.getBody().getInfo());
                } else {
                    view.showIndicatorResult(data);

                }

            }

            @Override
            public void onCompleted() {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onIndicatorsLoaded();
            }
        }));
    }


    /**
     * Same endpoint and reply handling as loadCategories, but the "1" is sent through setcType
     * instead of setCateType.
     */
    @Override
    public void loadCategoryTypes() {
        Dialog myDialog = view.getDialog();
        StoreRequestBean storeRequestBean = new StoreRequestBean();
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);

        CheckingBody body = new CheckingBody();
        // Gson names JSON keys after the bean's fields, so this value goes out under a different
        // key from the one loadCategories sets.
        body.setcType("1");
        body.setUserId(AppConfig.loginUserId);
        storeRequestBean.setHead(head);
        storeRequestBean.setBody(body);


        Gson gson = new Gson();
        String parms = gson.toJson(storeRequestBean);
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .fetchCategoryTree(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onBaseDataFailed(errorInfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CatesResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, CatesResponeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onBaseDataFailed(new ErrorInfo(e));
                    return;
                }

                // Code 0 passes an empty tree type to showCategoryTree, as loadCategories does.
                if(bean.getBody().getCode()==0) {
                    view.showCategoryTree("",bean.getBody());
                }else if(bean.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }else {
                    view.showCatesResult(bean);
                }

            }

            @Override
            public void onCompleted() {

                view.onBaseDataLoaded();
            }
        }));
    }

    /**
     * Adds a goods item to the given group of the user's attention list.
     */
    @Override
    public void addCommodityAttention(String userId, String groupId, String goodsId) {
        AddCommondityAttentionRequestBean bean = new AddCommondityAttentionRequestBean();

        com.telnobex.sq.bean.request.addcommondityattention.Body body = new com.telnobex.sq.bean.request.addcommondityattention.Body();
        body.setUserId(userId);
        body.setGoodsId(goodsId);
        body.setGroupId(groupId);
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .addCommodityAttention(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<AddCommondityAttentionResponeBean>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {

                view.onAddAttentionFailed(errorInfo);
            }

            @Override
            public void onNext(AddCommondityAttentionResponeBean bean) {
                // Code 0 passes only the server's info text to the view; any other code except 2
                // passes the whole bean.
                if (bean.getBody().getCode() == 0) {
                    view.showAddAttentionInfo(bean.getBody().getInfo());
                } else if (bean.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                } else {
                    view.showAttentionAdded(bean);
                }
            }

            @Override
            public void onCompleted() {
                // Completion closes every dialog; the failure path reports onAddAttentionFailed
                // without closing any.
                DialogHelper.getInstance().dismissAll();
            }

        }));
    }

    /**
     * Returns the export folder for the logged-in user and the given time, creating it when
     * missing.
     */
    public String createExcelDir(long curTime, Context context) {

        // The folder nests the app brand, an Excel folder, the login user id and
        // formatDate(curTime, 3). appBrand is appended straight onto the storage root with no
        // separator added here.
        String tofile = FileUtils2.getStorageRoot(context) + AppConfig.appBrand + File.separator + "Excel" + File.separator + AppConfig.loginUserId + File.separator + AppUtils.formatDate(curTime, 3);

        if (tofile != null && !"".equals(tofile) && tofile.endsWith("/")) {
            tofile += "/";
        }

        // java.io.File normalizes the path, so the returned string has no trailing separator, and
        // callers add File.separator themselves.
        File file = new File(tofile);
        if (!file.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be created, opening the
            // FileOutputStream in saveFile throws and that export ends without an event.
            file.mkdirs();
        }
        return file.toString();
    }

    /**
     * Exports a report as an Excel file. The body carries the report and item keys, the title and
     * isNew; from is not sent and only labels the saved-file event.
     */
    @Override
    public void exportExcel(String title, String isNew, String askKey, String itemKey, String from, Context context) {
        CommonReportRequestBean bean = new CommonReportRequestBean();

        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        body.setAskKey(askKey);
        body.setParamChr(itemKey);
        body.setTitle(title);
        body.setIsNew(isNew);
        bean.setBody(body);
        bean.setHead(buildUserHead());

        Gson gson = new Gson();
        String parms = gson.toJson(bean);

        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);

        addSubscription(cache
                .exportToExcel(rBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                // Only a transport failure closes the dialogs in this method; neither completion
                // nor the copy thread closes them.
                DialogHelper.getInstance().dismissAll();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // As in exportInventory, the worker thread skips handleMessage. The saved path
                // reaches listeners only through EventBus.
                new Thread(()->saveFile(context,title,responseBody,from)).start();
            }


            // Same copy routine as in exportInventory, except that the event's second value is the
            // caller's from string instead of rType.
            private void saveFile(Context context, String title, ResponseBody body, String from) {


                InputStream is = null;
                byte[] buf = new byte[497152];
                int len = 0;
                FileOutputStream fos = null;


                long curTime = System.currentTimeMillis();
                // Example: a title "Sales/Q1" is saved under a name starting with "Sales Q1",
                // followed by the two formatDate parts joined by a dash.
                String tofile = createExcelDir(curTime, context) + File.separator + sanitizeFileName(title) + AppUtils.formatDate(curTime, 1) + "-" + AppUtils.formatDate(curTime, 2);

                try {

                    is = body.byteStream();

                    fos = new FileOutputStream(tofile + ".xlsx");

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // Closes the input early on success; the finally block below closes it again
                    // along with the output.
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                            is = null;
                        }

                        if (fos != null) {
                            fos.close();
                            fos = null;
                        }
                    } catch (Exception e) {

                    }

                }



                // Runs only when the copy finished without an exception, because the catch returns
                // before reaching this line.
                messageHandler.post(() -> EventBus.getDefault().post(new NamePair(tofile + ".xlsx", from)));

            }
        }));
    }

    // replaces characters that are not allowed in file names with spaces
    public static String sanitizeFileName(String unsanitized) {

        // The title must be non-null, because StringBuffer(null) throws NullPointerException.
        // Example: "Q1:a/b?x" becomes "Q1 a b x", and the full-width colon is matched too. The
        // loop examines every index, so "a/b/" becomes "a b ".
        StringBuffer unsanitizedSb = new StringBuffer(unsanitized);
        // The length is re-read on each pass, although replacements never change it.
        for (int i = 0; i < unsanitizedSb.length(); i++) {

            // indexOf returns -1 only for characters outside the set, which holds backslash,
            // slash, question mark, both colons, asterisk, angle brackets and pipe.
            if ("\\/?：:*<>|".indexOf(unsanitizedSb.charAt(i)) > -1) {

                // One character is replaced by one space, so indices after i keep their positions.
                unsanitizedSb.replace(i, i + 1, " ");
                // Stepping back makes the loop read index i again. It now holds a space, which is
                // not in the set, so the next pass moves on.
                i--;
                continue;
            }

        }
        return unsanitizedSb.toString();
    }

    /**
     * Fetches the category tree of the given type with the token passed in; the body holds only
     * categoryType.
     */
    @Override
    public void loadCategoriesByType(String accessToken, String categoryType) {
        Dialog myDialog = view.getDialog();
        StoreRequestBean requestBean = new StoreRequestBean();
        Head head = new Head();
        CheckingBody body = new CheckingBody();
        // No user id is set, unlike the other category loaders, so with default Gson settings the
        // body carries only the type.
        body.setCategoryType(categoryType);
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        requestBean.setBody(body);

        Gson gson = new Gson();
        String parms = gson.toJson(requestBean);
        RequestBody rBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), parms);
        addSubscription(cache.fetchCategoryTypeTree(rBody).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo errorInfo) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                view.onBaseDataFailed(errorInfo);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CatesResponeBean bean = null;
                try {
                    String json = responseBody.string();
                    bean = gson.fromJson(json, CatesResponeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onBaseDataFailed(new ErrorInfo(e));
                    return;
                }

                if(bean.getBody().getCode()==0) {
                    // Unlike the other category loaders, the requested type is passed to
                    // showCategoryTree so the view can tell which tree arrived.
                    view.showCategoryTree(categoryType,bean.getBody());
                }else if(bean.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(bean.getBody().getInfo());
                }else {
                    view.showCatesResult(bean);
                }

            }

            @Override
            public void onCompleted() {

                view.onBaseDataLoaded();
            }
        }));
    }


}
