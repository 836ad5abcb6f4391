/*
 * Sends requests that add, edit, remove and read data attribute sets and list config sets, then
 * reports each outcome to a DataManageView. Every public method takes the same path: it builds a
 * request DataManageBean with a body and a head from buildHead, serializes it with Gson into a
 * JSON RequestBody, posts it through the SimpleBodyApi and registers the subscription with
 * addSubscription. Each observer maps the reply into a response DataManageBean and branches on the
 * body code. Code 0 goes to the matching success method of the view and code 2 to
 * SessionExpiredHandler.showDialog. Any other code, or a parse failure, goes to the matching error
 * method.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.bean.request.datamanage.DataForm;
import com.telnobex.sq.bean.request.datamanage.DataManaBodyRq;
import com.telnobex.sq.bean.request.datamanage.DataManageBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.sh.view.DataManageView;

import java.util.List;

import app.api.SimpleBodyApi;
import app.api.SimpleBodyApiImpl;
import callback.ErrorInfo;
import app.config2.AppConfig;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import scheduler.SchedulerTransformer;

/**
 * Neither the view nor the api field is reassigned after construction in this class, so every
 * callback reports to the view given here.
 */
public class DataManagePresenterImpl extends BasePresenter implements TaskPresenter2 {

    public DataManageView view;
    public SimpleBodyApi api;

    /**
     * Each presenter creates its own SimpleBodyApiImpl. The view must be non-null, because every
     * observer calls it without a check.
     */
    public DataManagePresenterImpl(DataManageView view) {
        this.view = view;
        api = new SimpleBodyApiImpl();
    }

    @Override
    public void removeDataAttrSet(String formId) {

        // The delete request body carries only the form id next to the head, with no form and no
        // store or category lists.
        DataManageBean bean = new DataManageBean();
        DataManaBodyRq body = new DataManaBodyRq();
        body.setFormId(formId);
        bean.setBody(body);
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        // The JSON text is wrapped with an explicit UTF-8 JSON media type; every method builds its
        // request body the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The subscription is registered through addSubscription from BasePresenter, and the reply
        // is handled by the observer below.
        addSubscription(api.postDeleteDataAttrSet(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            // body.string() reads the whole reply once. A read or parse failure
                            // lands in the catch. So does a reply without a "body" object, because
                            // bodyObj is then null and the remove call throws.
                            JsonObject object = gson.fromJson(body.string(), JsonObject.class);
                            JsonObject bodyObj = object.getAsJsonObject("body");
                            // Dropping "data" before the typed mapping means a data value of any
                            // shape is never mapped, and the deleted result reaches the view
                            // without data.
                            bodyObj.remove("data");
                            String s = object.toString();
                            // If the reply is empty, Gson returns null here, so res stays null and
                            // the view gets the empty err string.
                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }
                        // The branch is three-way on the server code: 0 is success, 2 hands the
                        // server info text to SessionExpiredHandler, and any other code shows the
                        // info text as a delete error.
                        if (res != null) {
                            if (res.getBody().getCode() == 0)
                                view.showDataAttrSetDeleted(res.getBody());
                            else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showDataAttrSetDeleteError(res.getBody().getInfo());
                            }
                        } else {
                            // This branch runs only when mapping failed or produced null. err
                            // holds the exception message, which can itself be null, or stays
                            // empty.
                            view.showDataAttrSetDeleteError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        // Transport failures go to onRequestError, not to showDataAttrSetDeleteError.
                        view.onRequestError(errorInfo);
                    }

                    // Nothing runs on completion, because every outcome is already handled in
                    // onNext or onError.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void addDataAttrSet(String configId, String startTime, String endTime, int status, String field1, String field2, List<String> storeIdList, List<String> categoryIdList) {
        // The insert body carries a full form plus store and category id lists, unlike the delete
        // and detail requests, which send only a form id.
        DataManageBean bean = new DataManageBean();
        DataManaBodyRq body = new DataManaBodyRq();
        DataForm form = new DataForm();
        // A new set is identified by its config id, while editDataAttrSet sets the form id instead.
        form.setConfigId(configId);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        // status is sent as its decimal text, for example 3 becomes "3".
        form.setStatus(status + "");
        form.setField1(field1);
        form.setField2(field2);

        body.setForm(form);
        // These lists go through setStoreList and setCategoryList. queryConfigChildSets uses the
        // different setters setStoreIdList and setCategoryIdList.
        body.setStoreList(storeIdList);
        body.setCategoryList(categoryIdList);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(api.postInsertDataAttrSet(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            // The reply is handled as in removeDataAttrSet: a failed read, failed
                            // parse or missing "body" object falls into the catch.
                            JsonObject object = gson.fromJson(body.string(), JsonObject.class);
                            JsonObject bodyObj = object.getAsJsonObject("body");
                            // As in removeDataAttrSet, the "data" member is removed before mapping, so
                            // the result handed to showDataAttrSetInserted carries no data.
                            bodyObj.remove("data");
                            String s = object.toString();

                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }

                        // Code 0 reports the insert, code 2 goes to SessionExpiredHandler, and any
                        // other code shows the server info as an insert error.
                        if (res != null) {
                            if (res.getBody().getCode() == 0) {
                                view.showDataAttrSetInserted(res.getBody());
                            } else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showDataAttrSetInsertError(res.getBody().getInfo());
                            }
                        } else {
                            // err is empty when the reply mapped to null, or holds the exception
                            // message otherwise.
                            view.showDataAttrSetInsertError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void editDataAttrSet(String id, String startTime, String endTime, int status, String field1, String field2, List<String> storeIdList, List<String> categoryIdList) {
        // The body matches addDataAttrSet except that the form carries the existing id instead of
        // a config id, and it is posted to the update endpoint.
        DataManageBean bean = new DataManageBean();
        DataManaBodyRq body = new DataManaBodyRq();
        DataForm form = new DataForm();
        form.setId(id);
        form.setStartTime(startTime);
        form.setEndTime(endTime);
        // As on insert, status becomes its decimal text, so 0 is sent as "0".
        form.setStatus(status + "");
        form.setField1(field1);
        form.setField2(field2);
        body.setForm(form);
        body.setStoreList(storeIdList);
        body.setCategoryList(categoryIdList);
        bean.setBody(body);
        bean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(api.postUpdateDataAttrSet(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            // A missing "body" object makes bodyObj null, so the remove below
                            // throws and the update error view gets that exception message.
                            JsonObject object = gson.fromJson(body.string(), JsonObject.class);
                            JsonObject bodyObj = object.getAsJsonObject("body");
                            // As in removeDataAttrSet, "data" is removed before mapping, so the update
                            // result carries no data.
                            bodyObj.remove("data");
                            String s = object.toString();

                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }

                        // The branching matches the other handlers but uses the update success and
                        // error methods of the view.
                        if (res != null) {
                            if (res.getBody().getCode() == 0)
                                view.showDataAttrSetUpdated(res.getBody());
                            else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showDataAttrSetUpdateError(res.getBody().getInfo());
                            }
                        } else {
                            view.showDataAttrSetUpdateError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Every request carries a head built here, whose access token is taken from AppConfig.accessToken
     * at the moment of the call.
     */
    public com.telnobex.sq.bean.request.userinfo.Head buildHead() {

        // A fresh Head is built on every call, so a token change in AppConfig reaches the very
        // next request.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    @Override
    public void loadDataAttrSetDetail(String formId) {
        // As in removeDataAttrSet, only the form id is sent with the head.
        DataManageBean bean = new DataManageBean();
        DataManaBodyRq body = new DataManaBodyRq();
        body.setFormId(formId);
        bean.setBody(body);
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(api.postSelectDataAttrSetDetail(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            // The reply is mapped whole, without removing "data", because the
                            // detail data is what the view receives.
                            String s = body.string();

                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }

                        if (res != null) {
                            // On success only the data part of the body goes to the view, not the
                            // code or info.
                            if (res.getBody().getCode() == 0)
                                view.showDataAttrSetDetail(res.getBody().getData());
                            else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showDataAttrSetDetailError(res.getBody().getInfo());
                            }
                        } else {
                            view.showDataAttrSetDetailError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void queryConfigChildSets(String name, String startTime, String endTime, int limit, int page, List<String> storeIdList, List<String> categoryIdList, List<String> statusList) {

        // startTime and endTime must be non-null, since isEmpty is called on them; an empty value
        // is sent unchanged as an empty string.
        DataManageBean bean = new DataManageBean();
        DataManaBodyRq body = new DataManaBodyRq();
        // A date-only value gains a midnight time part, so "D" is sent as "D 00:00:00"; the end
        // time below gets the same 00:00:00 suffix.
        if (!startTime.isEmpty())
            startTime = startTime + " 00:00:00";
        body.setStartTime(startTime);
        // The name filter travels in the body's id field.
        body.setId(name);
        if (!endTime.isEmpty())
            endTime = endTime + " 00:00:00";
        body.setEndTime(endTime);
        // limit and page are passed through unchanged, with no range check in this method.
        body.setLimit(limit);
        body.setPage(page);
        // The three filter lists are set as given; a null list is passed to the body as null.
        body.setStoreIdList(storeIdList);
        body.setCategoryIdList(categoryIdList);
        body.setStatusList(statusList);
        bean.setBody(body);
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(api.postSelectConfigChildSetList(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            String s = body.string();

                            // The full reply, including its data list, is mapped; the list goes to
                            // showConfigChildSetList.
                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }

                        if (res != null) {
                            // On success the data part of the reply goes to
                            // showConfigChildSetList; the other codes follow the same branching as
                            // above.
                            if (res.getBody().getCode() == 0)
                                view.showConfigChildSetList(res.getBody().getData());
                            else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showConfigChildSetListError(res.getBody().getInfo());
                            }
                        } else {
                            view.showConfigChildSetListError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void loadConfigSets() {
        // Only the head is set on this bean; no body, filter or paging is added before
        // serialization.
        DataManageBean bean = new DataManageBean();
        bean.setHead(buildHead());

        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(api.postSelectConfigSetList(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {

                        com.telnobex.sq.bean.respone.datamanage.DataManageBean res = null;
                        String err = "";
                        try {
                            String s = body.string();
                            // The whole reply is mapped, and on code 0 its data part is handed to
                            // showConfigSetList.
                            res = gson.fromJson(s, com.telnobex.sq.bean.respone.datamanage.DataManageBean.class);
                        } catch (Exception e) {
                            err = e.getMessage();
                        }

                        if (res != null) {
                            if (res.getBody().getCode() == 0)
                                view.showConfigSetList(res.getBody().getData());
                            else if (res.getBody().getCode() == 2) {
                                SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
                            } else {
                                view.showConfigSetListError(res.getBody().getInfo());
                            }
                        } else {
                            view.showConfigSetListError(err);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo errorInfo) {
                        view.onRequestError(errorInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
