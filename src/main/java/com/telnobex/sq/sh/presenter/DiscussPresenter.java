/*
 * Turns discussion actions from a screen into JSON requests for DiscussService and sends each
 * reply back to DiscussView. Each request method builds a request bean with a head that holds an
 * access token and a body made from its arguments. It serializes the bean with Gson into a UTF-8
 * JSON RequestBody and registers the stream through addSubscription after SchedulerTransformer.
 * Most handlers branch on the body code: 0 goes to a result method on the view, and 2 opens
 * SessionExpiredHandler's dialog with the server's info text. Calls that take a dialog from the
 * view dismiss it in both onError and onCompleted. The enabled flag gates four of the calls.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.deletemsg.Body;
import com.telnobex.sq.bean.request.deletemsg.DeleteMsgRequestBean;
import com.telnobex.sq.bean.request.discuss.SelectDiscussRequestBean;
import com.telnobex.sq.bean.request.discuss_one.DiscussOneRequestBean;
import com.telnobex.sq.bean.request.discussdelete.DiscussDeleteRequestBean;
import com.telnobex.sq.bean.request.discussmessagedelete.Discuss_messageDeleteRequestBean;
import com.telnobex.sq.bean.request.discussmessageinsert.DiscussInsertReplyBean;
import com.telnobex.sq.bean.request.insertmsg.InsertMsgRequestBean;
import com.telnobex.sq.bean.request.releasetopical.ReleaseTopicalRequestBean;
import com.telnobex.sq.bean.request.selectNews.DiscussNewsRequestBean;
import com.telnobex.sq.bean.request.selecthottalk.SelectHotTalkRequestBean;
import com.telnobex.sq.bean.request.storeuser.StoreUserRequestBean;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.sh.view.DiscussView;
import app.api.DiscussService;
import app.api.DiscussServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DiscussPresenter extends BasePresenter implements InsertMessageView {
    /**
     * This view receives every result and supplies the progress dialog. It is set once in the
     * constructor and must not be null, because each request path dereferences it, either for
     * getDialog or in its callbacks.
     */
    private DiscussView view;
    /**
     * The service turns each RequestBody into a stream of the typed or raw reply. It is public and
     * assigned in the constructor, so it can be replaced before any call is made.
     */
    public DiscussService api;
    /**
     * Only queryMessages, deleteMessages, loadTopicTalks and loadUserMessages check this flag. Setting
     * it to false makes those four return before building a request, while every other call here
     * still goes out.
     */
    public Boolean enabled = true;

    /**
     * Only the view is kept, and each presenter gets its own new DiscussServiceImpl.
     */
    public DiscussPresenter(DiscussView view, Context context) {
        this.view = view;
        this.api = new DiscussServiceImpl();
    }

    // Drops an empty-string "data" field from the body so the response can be parsed.
    private String normalizeResponse(String body) {
        Gson gson = new Gson();
        // The input must be a JSON object whose "body" object holds a "data" key. If the text is
        // empty, is not an object, or lacks either key, this line or the next throws. The only
        // caller, loadUserMessages, catches that and drops the response.
        JsonObject response = gson.fromJson(body, JsonObject.class);
        // Example: for {"body":{"code":0,"data":""}} the data element prints as a quoted empty
        // literal, so it is removed and the result is {"body":{"code":0}}, which Gson then maps
        // with data left null. A data value that is JSON null, an array or an object prints
        // differently and is kept.
        if (response.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
            response.getAsJsonObject("body").remove("data");
        }
        // The object is serialized again, so the returned text keeps every other field, though not
        // necessarily the original spacing.
        return response.toString();
    }

    /**
     * Loads a discussion list filtered by shop, category, kpi and rpt ids, with the paging values
     * totalCount and page and a methodType. A code 0 reply hands the body's data to showReplyList,
     * code 2 opens the session dialog, and any other code passes the whole response bean to
     * showDiscussAll. When enabled is false nothing happens, not even the dialog lookup.
     */
    @Override
    public void queryMessages(String sqUserId, String shopId, String cateId, String kpiId, String rptId, String methodType, int totalCount, int page) {
        if (!enabled) {
            return;
        }
        // The dialog is taken from the view before the request and captured by the observer. A
        // null dialog is allowed because both dismiss sites check for it, and isShowing limits
        // dismiss to a dialog that is still on screen.
        final Dialog progressDialog = view.getDialog();
        SelectDiscussRequestBean requestBean = new SelectDiscussRequestBean();
        // This Body is written fully qualified because the plain name Body is already imported as
        // the deletemsg type; each request family has its own Body class.
        com.telnobex.sq.bean.request.discuss.Body body = new com.telnobex.sq.bean.request.discuss.Body();
        body.setSqUserId(sqUserId);
        body.setShopId(shopId);
        body.setCateId(cateId);
        body.setKpiId(kpiId);
        body.setRptId(rptId);
        body.setTotalCount(totalCount);
        body.setPage(page);
        body.setMethodType(methodType);
        requestBean.setBody(body);
        // Setting the head after the body is fine, because Gson reads the finished bean only at
        // toJson.
        requestBean.setHead(buildHead());

        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        // OkHttp encodes the JSON string in the charset named by the media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // The stream is handed to BasePresenter.addSubscription and is not kept here, so this
        // class holds no reference to running requests.
        addSubscription(api.fetchDiscussAll(requestBody).compose(new SchedulerTransformer<DiscussAllResponseBean>())
                .subscribe(new BaseObserver<DiscussAllResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        // Under the Rx observer contract a stream that fails does not reach
                        // onCompleted, so the dialog has to be dismissed here as well.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showRequestError(error);
                    }

                    @Override
                    public void onNext(DiscussAllResponseBean discussallResponseBean) {
                       // Example: a reply with body code 5 is neither 0 nor 2, so it lands in
                       // showDiscussAll with the full bean, and the view gets the code and the
                       // info text together.
                       if(discussallResponseBean.getBody().getCode() == 0){
                           view.showReplyList(discussallResponseBean.getBody().getData());
                       }else if(discussallResponseBean.getBody().getCode() == 2){
                           SessionExpiredHandler.getInstance().showDialog(discussallResponseBean.getBody().getInfo());
                       }else{
                           view.showDiscussAll(discussallResponseBean);
                       }
                    }

                    @Override
                    public void onCompleted() {
                        // After a successful reply, onNext has already run by the time the stream
                        // completes, so the list is shown before the dialog is dismissed and
                        // hideProgress is called.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Deletes the message with the given id. Code 0 passes the server info to showSendSuccess,
     * and code 2 opens the session dialog. onError leaves the view as it is, and
     * showEmptyView runs once the stream completes.
     */
    @Override
    public void deleteMessage(String id) {
        // The body carries only the id, set through the Body type imported at the top.
        DeleteMsgRequestBean requestBean = new DeleteMsgRequestBean();
        Body body = new Body();
        body.setId(id);
        requestBean.setHead(buildHead());
        requestBean.setBody(body);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.removeMsg(requestBody).compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {
                    // No onCompleted follows an error, so showEmptyView is skipped on this path as
                    // well.
                    @Override
                    protected void onError(ErrorInfo error) {

                    }

                    @Override
                    public void onNext(SuccessResponseBean s) {
                        if(s.getBody().getCode() == 0){
                            view.showSendSuccess(s.getBody().getInfo());
                        }else if(s.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(s.getBody().getInfo());
                        }else{
                            s.getBody().getCode();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.showEmptyView();
                    }
                }));
    }

    /**
     * Sends a message or reply whose body the caller supplies whole; only the head is added here.
     * Code 0 passes the info text to showDeleteMessageError, code 2 opens the session dialog, and
     * other codes reach no view method. Errors reach no view method either and skip onCompleted,
     * so resetInput runs only after a stream that ends normally, whatever its code.
     */
    @Override
    public void insertMessage(com.telnobex.sq.bean.request.insertmsg.Body body) {
        InsertMsgRequestBean requestBean = new InsertMsgRequestBean();
        requestBean.setHead(buildHead());
        requestBean.setBody(body);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.addMsgOrReply(requestBody).compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {

                    }

                    @Override
                    public void onNext(SuccessResponseBean s) {
                        if(s.getBody().getCode() == 0){
                            view.showDeleteMessageError(s.getBody().getInfo());
                        }else if(s.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(s.getBody().getInfo());
                        }else{
                            s.getBody().getCode();
                        }
                    }



                    @Override
                    public void onCompleted() {
                        view.resetInput();
                    }
                }));
    }

    /**
     * Deletes a topic by id. Code 0 gives the body to showDeleteResultDetail, code 1 gives it to
     * showDiscussDeleteDetail, and code 2 opens the session dialog. Any other code, such as 3,
     * reaches none of these, and only onCompleted's showNoMore follows. Transport errors go to
     * showDeleteError after the dialog is dismissed.
     */
    @Override
    public void deleteTopical(String topicalId) {
        final Dialog progressDialog = view.getDialog();
        DiscussDeleteRequestBean requestBean = new DiscussDeleteRequestBean();
        com.telnobex.sq.bean.request.discussdelete.Body body = new com.telnobex.sq.bean.request.discussdelete.Body();
        body.setTopicalid(topicalId);
        requestBean.setHead(buildHead());
        requestBean.setBody(body);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.deleteDiscussReply(requestBody).compose(new SchedulerTransformer<DiscussDeleteRResponseBean>())
                .subscribe(new BaseObserver<DiscussDeleteRResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showDeleteError(error);
                    }

                    @Override
                    public void onNext(DiscussDeleteRResponseBean discussDeleteRResponseBean) {
                        if(discussDeleteRResponseBean.getBody().getCode() == 0){
                            view.showDeleteResultDetail(discussDeleteRResponseBean.getBody());
                        }else if(discussDeleteRResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussDeleteRResponseBean.getBody().getInfo());
                        }else if(discussDeleteRResponseBean.getBody().getCode() == 1){
                            view.showDiscussDeleteDetail(discussDeleteRResponseBean.getBody());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showNoMore();
                    }
                }));
    }

    /**
     * Gated by enabled. Sends a request with only a head to api.deleteMessage. Code 0 passes the
     * body to showDeleteDetail, code 2 opens the session dialog, and other codes pass the whole
     * bean to showDeleteResult. Errors go to showRequestError, the same method queryMessages uses.
     */
    @Override
    public void deleteMessages(String accessToken) {
        if (!enabled) {
            return;
        }
        final Dialog progressDialog = view.getDialog();
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head head = new Head();
        // The token comes from the caller instead of AppConfig.accessToken, and the request carries a
        // head only, with no body.
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.deleteMessage(requestBody).compose(new SchedulerTransformer<DeletemessageResponseBean>())
                .subscribe(new BaseObserver<DeletemessageResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showRequestError(error);
                    }

                    @Override
                    public void onNext(DeletemessageResponseBean deletemessageResponseBean) {
                        if(deletemessageResponseBean.getBody().getCode() == 0){
                            view.showDeleteDetail(deletemessageResponseBean.getBody());
                        }else if(deletemessageResponseBean.getBody().getCode() == 2 ){
                            SessionExpiredHandler.getInstance().showDialog(deletemessageResponseBean.getBody().getInfo());
                        } else{
                            view.showDeleteResult(deletemessageResponseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Publishes a topic using the caller's body as it is. Code 0 hands the body to
     * showReleaseDetail, code 2 opens the session dialog, and other codes pass the whole bean to
     * showReleaseTopicalResult. Completion ends with showLoadingComplete and errors with
     * showReleaseError, each after the dialog is dismissed.
     */
    @Override
    public void releaseTopic(com.telnobex.sq.bean.request.releasetopical.Body data) {
        final Dialog progressDialog = view.getDialog();
        ReleaseTopicalRequestBean requestBean = new ReleaseTopicalRequestBean();
        com.telnobex.sq.bean.request.releasetopical.Head head = new com.telnobex.sq.bean.request.releasetopical.Head();
        // This request bean uses its own Head type, so buildHead cannot be used here. The token
        // still comes from AppConfig.accessToken.
        head.setAccessToken(AppConfig.accessToken);
        // The body is the caller's own instance, so Gson serializes whatever fields it holds when
        // toJson runs a few lines below; later changes to it do not reach the request.
        requestBean.setBody(data);
        requestBean.setHead(head);


        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        new StringBuilder().append(" :: ").append(s);
        addSubscription(api.releaseTopical(requestBody).compose(new SchedulerTransformer<ReleaseTopicalResponseBean>())
                .subscribe(new BaseObserver<ReleaseTopicalResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showReleaseError(error);
                    }

                    @Override
                    public void onNext(ReleaseTopicalResponseBean discussResponseBean) {
                        if(discussResponseBean.getBody().getCode() == 0){
                            view.showReleaseDetail(discussResponseBean.getBody());
                        }else if(discussResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussResponseBean.getBody().getInfo());
                        }else{
                            view.showReleaseTopicalResult(discussResponseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showLoadingComplete();
                    }
                }));

    }

    /**
     * Fetches hot talks for shop, category, kpi and rpt ids; the body setters here use names such
     * as setShopid, unlike the setters in queryMessages. Code 0 gives the data list to
     * showHotTalkList and code 1 gives the body to showResult. showResult also receives transport
     * errors, so the view gets both kinds through that one method name. Codes other than 0, 1 and
     * 2 produce no view call.
     */
    @Override
    public void loadHotTalks(String shopId, String cateId, String kpiId, String rptId) {
        final Dialog progressDialog = view.getDialog();
        SelectHotTalkRequestBean requestBean = new SelectHotTalkRequestBean();
        com.telnobex.sq.bean.request.selecthottalk.Body body = new com.telnobex.sq.bean.request.selecthottalk.Body();
        body.setShopid(shopId);
        body.setCateid(cateId);
        body.setKpiid(kpiId);
        body.setRptid(rptId);
        requestBean.setHead(buildHead());
        requestBean.setBody(body);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(api.getHotTalks(requestBody).compose(new SchedulerTransformer<SelectHotTalkResponseBean>())
                .subscribe(new BaseObserver<SelectHotTalkResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showResult(error);
                    }

                    @Override
                    public void onNext(SelectHotTalkResponseBean discussResponseBean) {
                        String s = gson.toJson(discussResponseBean);
                        new StringBuilder().append(" s ").append(s);
                        if(discussResponseBean.getBody().getCode() == 0){
                            view.showHotTalkList(discussResponseBean.getBody().getData());
                        }else if(discussResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussResponseBean.getBody().getInfo());
                        }else if(discussResponseBean.getBody().getCode() == 1){
                            view.showResult(discussResponseBean.getBody());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // hideKeyboard runs after every normal completion, including replies whose
                        // code produced no view call.
                        view.hideKeyboard();
                    }
                }));
    }

    /**
     * Loads store users for the caller's body. Code 0 gives the body to showStoreUserDetail, code
     * 2 opens the session dialog, other codes pass the whole bean to showStoreUsers, and errors go
     * to showStoreUserError. onCompleted calls showEmptyList after a reply of any code, even after
     * a code 0 reply has been shown.
     */
    @Override
    public void loadStoreUsers(com.telnobex.sq.bean.request.storeuser.Body data) {
        final Dialog progressDialog = view.getDialog();
        StoreUserRequestBean requestBean = new StoreUserRequestBean();
        // This bean has its own Head type as well. The token is the same AppConfig.accessToken value
        // that buildHead uses.
        com.telnobex.sq.bean.request.storeuser.Head head = new com.telnobex.sq.bean.request.storeuser.Head();
        head.setAccessToken(AppConfig.accessToken);

        requestBean.setBody(data);
        requestBean.setHead(head);


        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.getStoreUsers(requestBody).compose(new SchedulerTransformer<StoreUserResponseBean>())
                .subscribe(new BaseObserver<StoreUserResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showStoreUserError(error);
                    }

                    @Override
                    public void onNext(StoreUserResponseBean discussResponseBean) {
                        if(discussResponseBean.getBody().getCode() == 0){
                            view.showStoreUserDetail(discussResponseBean.getBody());
                        }else if(discussResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussResponseBean.getBody().getInfo());
                        }else{
                            view.showStoreUsers(discussResponseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showEmptyList();

                    }
                }));
    }

    /**
     * Fetches a duty user tree for configCode, name, dutyId and type. It asks for the raw
     * ResponseBody and parses it here into TaskpeopleResponList, and it uses no dialog. Code 2
     * opens the session dialog, and every other code, 0 included, passes the whole parsed list to
     * showTaskPeople. onCompleted does nothing, so the view gets no completion signal.
     */
    @Override
    public void loadDutyUserTree(String configCode,String name,String dutyId,String type) {
        NewTaskRequest request=new NewTaskRequest();
        TaskBody body=new TaskBody();
        body.setConfigCode(configCode);
        body.setName(name);
        body.setDutyId(dutyId);
        body.setType(type);
        request.setBody(body);
        // This is the same userinfo Head type that buildHead returns, built by hand here with the
        // same AppConfig token.
        Head head=new Head();
        head.setAccessToken(AppConfig.accessToken);
        request.setHead(head);
        final Gson gson = new Gson();
        String s = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.loadDutyMainUserTree(requestBody).compose(new SchedulerTransformer<ResponseBody>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showResult(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String respStr = null;
                TaskpeopleResponList taskResponList = null;
                try {
                    // ResponseBody.string() reads the whole stream and can be called only once, so
                    // the text is kept in respStr before it is parsed.
                    respStr = responseBody.string();
                    taskResponList = gson.fromJson(respStr, TaskpeopleResponList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.showResult(new ErrorInfo(e));
                    return;
                }
                if(taskResponList.getBody().getCode() == 2){
                    SessionExpiredHandler.getInstance().showDialog(taskResponList.getBody().getInfo());
                }else{
                    view.showTaskPeople(taskResponList);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    /**
     * Fetches news for one sqUserId. Code 0 gives the body to showNewsDetail, code 2 opens the
     * session dialog, and codes 1 and -1 send the info text to showLoadError. Any other code, such
     * as 3, calls nothing. Transport errors also reach showLoadError as error.getMessage() text,
     * so the view receives strings from both sources. hideRefresh runs after each normal
     * completion.
     */
    @Override
    public void loadTalkViewNews(String sqUserId) {
        final Dialog progressDialog = view.getDialog();
        DiscussNewsRequestBean fetchDtRequestBean = new DiscussNewsRequestBean();
        com.telnobex.sq.bean.request.selectNews.Body body = new com.telnobex.sq.bean.request.selectNews.Body();
        body.setSqUserId(sqUserId);
        fetchDtRequestBean.setBody(body);
        fetchDtRequestBean.setHead(buildHead());
        final Gson gson = new Gson();
        String s = gson.toJson(fetchDtRequestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.getDiscussNews(requestBody).compose(new SchedulerTransformer<DiscussNewsResponseBean>())
                .subscribe(new BaseObserver<DiscussNewsResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.showLoadError(error.getMessage());
                    }

                    @Override
                    public void onNext(DiscussNewsResponseBean discussNewsResponseBean) {
                        if(discussNewsResponseBean.getBody().getCode() == 0){
                            view.showNewsDetail(discussNewsResponseBean.getBody());
                        }else if(discussNewsResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussNewsResponseBean.getBody().getInfo());
                        }else if(discussNewsResponseBean.getBody().getCode() == 1){
                            view.showLoadError(discussNewsResponseBean.getBody().getInfo());
                        }else if(discussNewsResponseBean.getBody().getCode() == -1){
                            view.showLoadError(discussNewsResponseBean.getBody().getInfo());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        view.hideRefresh();
                    }
                }));
    }

    /**
     * Gated by enabled. Loads the discussions under one topicId into the same
     * DiscussAllResponseBean type that queryMessages uses. Code 0 passes the data to
     * showDiscussList. Codes other than 0 and 2 send the info text to showWarning, and transport
     * errors reach it too through getMessage. No dialog is taken from the view; finishRefresh
     * marks a normal completion.
     */
    @Override
    public void loadTopicTalks(String topicId) {
        if (!enabled) {
            return;
        }
        DiscussOneRequestBean requestBean = new DiscussOneRequestBean();
        com.telnobex.sq.bean.request.discuss_one.Body body = new com.telnobex.sq.bean.request.discuss_one.Body();
        body.setTopicId(topicId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.fetchDiscussByTopic(requestBody).compose(new SchedulerTransformer<DiscussAllResponseBean>())
                .subscribe(new BaseObserver<DiscussAllResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {

                        view.showWarning(error.getMessage());
                    }

                    @Override
                    public void onNext(DiscussAllResponseBean discussallResponseBean) {
                        if(discussallResponseBean.getBody().getCode() == 0){
                            view.showDiscussList(discussallResponseBean.getBody().getData());
                        }else if(discussallResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(discussallResponseBean.getBody().getInfo());
                        }else{
                            view.showWarning(discussallResponseBean.getBody().getInfo());
                        }

                    }



                    @Override
                    public void onCompleted() {
                        view.finishRefresh();
                    }
                }));
    }

    /**
     * Removes one reply by id. Code 0 sends the info text to showResult, code 1 sends it to
     * showToast, code 2 opens the session dialog, and other codes call nothing. Transport errors
     * go to showCommentError as message text, and clearInput runs after any normal completion.
     */
    @Override
    public void deleteTalkReply(String id) {


        Discuss_messageDeleteRequestBean requestBean = new Discuss_messageDeleteRequestBean();
        com.telnobex.sq.bean.request.discussmessagedelete.Body body = new com.telnobex.sq.bean.request.discussmessagedelete.Body();
        body.setId(id);
        requestBean.setHead(buildHead());
        requestBean.setBody(body);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.removeReply(requestBody).compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showCommentError(error.getMessage());
                    }

                    @Override
                    public void onNext(SuccessResponseBean s){
                        if(s.getBody().getCode() == 0){
                            view.showResult(s.getBody().getInfo());
                        }else if(s.getBody().getCode() == 2 ){
                            SessionExpiredHandler.getInstance().showDialog(s.getBody().getInfo());
                        }else if(s.getBody().getCode() == 1){
                            view.showToast(s.getBody().getInfo());
                        }

                    }



                    @Override
                    public void onCompleted() {
                        view.clearInput();
                    }
                }));
    }

    /**
     * Gated by enabled. Asks for the raw ResponseBody so that normalizeResponse can strip an
     * empty-string data field before Gson maps the text to SelectMessageResponseBean. Code 0
     * passes the data to showMessageList, code 2 opens the session dialog, and other codes hand
     * the whole bean to showMessageResult. Transport errors go to showLoadMessagesError, and
     * onSendStart runs after a normal completion.
     */
    @Override
    public void loadUserMessages(String accessToken) {
        if (!enabled) {
            return;
        }
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head head = new Head();
        // As in deleteMessages, the caller supplies the token and the request has no body.
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.loadMsgsByUserId(requestBody).compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showLoadMessagesError(error);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String respStr;
                        SelectMessageResponseBean wpResponseBean = null;
                        // Both the read and normalizeResponse can throw. Catching Exception covers
                        // the IOException from string() and the runtime errors from JSON parsing
                        // in one place.
                        try {
                            respStr = responseBody.string();
                            wpResponseBean = gson.fromJson(normalizeResponse(respStr), SelectMessageResponseBean.class);
                        } catch (Exception e) {
                            // unreadable responses are ignored
                        }
                        // A failure in either step leaves wpResponseBean null, and so does text
                        // that Gson maps to null. The early return keeps the code check from
                        // running, and onCompleted still follows.
                        if (wpResponseBean == null) {
                            return;
                        }
                        if(wpResponseBean.getBody().getCode() == 0){
                            view.showMessageList(wpResponseBean.getBody().getData());
                        }else if(wpResponseBean.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(wpResponseBean.getBody().getInfo());
                        }else{
                            view.showMessageResult(wpResponseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.onSendStart();
                    }
                }));
    }

    /**
     * The access token is read from AppConfig.accessToken on each call, so a changed value applies to
     * the next request built. Most requests here use this head. deleteMessages and loadUserMessages take
     * the token from their caller instead.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Posts a reply through addSingleReply. Six fields are copied from the caller's body into a
     * fresh one: topicalid, crtuserid, reid, relauserid, userid and recontent. Any other field set
     * on the argument is left out of the request, and the argument itself is not changed. Code 0
     * passes the info text to showDiscussError, code 2 opens the session dialog, and other codes
     * reach no view method.
     */
    @Override
    public void insertDiscussMessage(com.telnobex.sq.bean.request.discussmessageinsert.Body body) {
        DiscussInsertReplyBean requestBean = new DiscussInsertReplyBean();
        com.telnobex.sq.bean.request.discussmessageinsert.Body body1 = new com.telnobex.sq.bean.request.discussmessageinsert.Body();
        body1.setTopicalid(body.getTopicalid());
        body1.setCrtuserid(body.getCrtuserid());
        body1.setReid(body.getReid());
        body1.setRelauserid(body.getRelauserid());
        body1.setUserid(body.getUserid());
        body1.setRecontent(body.getRecontent());
        requestBean.setBody(body1);
        requestBean.setHead(buildHead());
        final Gson gson = new Gson();
        String s = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addSubscription(api.addSingleReply(requestBody).compose(new SchedulerTransformer<SuccessResponseBean>())
                .subscribe(new BaseObserver<SuccessResponseBean>() {
                    // enableSendButton runs only after a normal completion, not after an error,
                    // because onCompleted does not follow onError.
                    @Override
                    protected void onError(ErrorInfo error) {

                    }

                    @Override
                    public void onNext(SuccessResponseBean s) {
                        if(s.getBody().getCode() == 0){
                            view.showDiscussError(s.getBody().getInfo());
                        }else if(s.getBody().getCode() == 2){
                            SessionExpiredHandler.getInstance().showDialog(s.getBody().getInfo());
                        }else{
                            s.getBody().getCode();
                        }
                    }



                    @Override
                    public void onCompleted() {
                        view.enableSendButton();
                    }
                }));
    }

}
