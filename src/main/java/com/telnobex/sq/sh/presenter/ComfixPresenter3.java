/*
 * Sends group ("comfix") requests and passes each reply to a view. Each request method builds a
 * Gson request bean, posts it as a JSON RequestBody through one ReportApi call, and subscribes a
 * BaseObserver. Most heads come from buildHead, which carries AppConfig.accessToken. In the
 * view-facing methods, onNext splits on the body code: 0 goes to a view's data method, 2 opens the
 * session-expired dialog, and any other code hands the whole response to a view. Which view field
 * is non-null depends on the constructor, and most methods call indicatorView without a check.
 * loadUserInfo and loadMonitorVersion also write AppConfig globals.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.allindicator.AllIndicatorRequestBean;
import com.telnobex.sq.bean.request.comfixinfobyid.ComfixInfoByIDRequestBean;
import com.telnobex.sq.bean.request.deletecomfix.Body;
import com.telnobex.sq.bean.request.deletecomfix.DeleteComfixRequestBean;
import com.telnobex.sq.bean.request.keyindicator.KeyIndicatorRequestBean;
import com.telnobex.sq.bean.request.updatecomfix.UpdateComfixRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.sh.view.ComfixIndicatorView;
import com.telnobex.sq.sh.view.MainView;
import app.api.ReportApi;
import app.api.ReportApiImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each constructor sets exactly one of the three view fields and a new ReportApiImpl, leaving the
 * other two views null. The fields are public, so a caller may still assign more views afterwards.
 */
public class ComfixPresenter3 extends BasePresenter implements BasePresenter2 {

    /**
     * Used unchecked by loadUserInfo, loadAllIndicators, loadComfixInfo, loadKeyIndicators and
     * updateComfix, so those methods need a presenter built from the ComfixIndicatorView
     * constructor. It is also the first choice in deleteComfix.
     */
    public ComfixIndicatorView indicatorView;
    public CommodityComfixView commodityView;
    public MainView mainView;
    /**
     * Created fresh in every constructor, so each presenter instance has its own ReportApiImpl.
     */
    public ReportApi repository;

    public ComfixPresenter3(ComfixIndicatorView view) {
        indicatorView = view;
        repository = new ReportApiImpl();
    }

    /**
     * Only mainView is set here, and no method in this class calls mainView. With this
     * constructor, deleteComfix skips all its view calls and only shows the code-2 dialog.
     * loadMonitorVersion touches no view either.
     */
    public ComfixPresenter3(MainView view) {
        mainView = view;
        repository = new ReportApiImpl();
    }

    /**
     * Needed by deleteSharedGroup, which calls commodityView without a null check.
     * deleteComfix also falls back to this view when indicatorView is null.
     */
    public ComfixPresenter3(CommodityComfixView view) {
        commodityView = view;
        repository = new ReportApiImpl();
    }

    /**
     * Puts the caller's token in the head directly, unlike the other requests, which take it from
     * AppConfig.accessToken through buildHead.
     */
    public void loadUserInfo(String accessToken) {
        // The head gets only the token argument, as given; nothing here checks it for null or
        // emptiness before it is serialized.
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(accessToken);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String param = gson.toJson(requestBean);
                // Every request in this class is sent as the Gson JSON text of its bean with this
                // same JSON media type.
                RequestBody body = RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"), param);
                addSubscription(repository.getUserInfo(body)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                                    @Override
                                    public void onNext(UserInfoResponeBean response) {
                                        // The same three-way split on the body code is used by
                                        // every view-facing request below. Code 0 unpacks getData
                                        // for the view. Code 2 goes to the shared session-expired
                                        // dialog and skips the view. Any other code passes the
                                        // whole response, so the view can read the code and info
                                        // text itself.
                                        if (response.getBody().getCode() == 0) {
                                            // The global is written before the view is called, so
                                            // anything showUserData triggers already sees the new
                                            // loginUserId.
                                            AppConfig.loginUserId = response.getBody().getData().getId();
                                            indicatorView.showUserData(response.getBody().getData());
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            indicatorView.showUserInfo(response);
                                        }

                                    }

                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        // Failures and completion each have their own view
                                        // callback, separate from the three onNext branches.
                                        indicatorView.onUserInfoError(error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        indicatorView.getUserInfoCompleted();
                                    }
                                })
                );
    }

    // 删除组合
    public void deleteComfix(String groupId) {
        // Shares the delete request bean with deleteSharedGroup and loadMonitorVersion; only the
        // repository call differs (deleteGoodsGroupById here).
        DeleteComfixRequestBean requestBean = new DeleteComfixRequestBean();
        // The body carries only the group id; the head comes from buildHead, so the token is
        // whatever AppConfig holds at this moment.
        Body body = new Body();
        body.setGroupId(groupId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
                addSubscription(repository.deleteGoodsGroupById(requestBody)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<DeleteComfixResponeBean>() {
                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        // If both views were set, indicatorView wins. If neither
                                        // is set, the error is dropped silently.
                                        if (indicatorView != null) {
                                            indicatorView.onDeleteError(error);
                                        } else if (commodityView != null) {
                                            commodityView.onComfixRemoved(error);
                                        }
                                    }

                                    @Override
                                    public void onNext(DeleteComfixResponeBean response) {
                                        // Code 0 sends the server's info text to the view as a
                                        // message rather than passing any data.
                                        if (response.getBody().getCode() == 0) {
                                            if (indicatorView != null) {
                                                indicatorView.showErrorMessage(response.getBody().getInfo());
                                            } else if (commodityView != null) {
                                                commodityView.showWarning(response.getBody().getInfo());
                                            }
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            // Non-zero codes other than 2 go to the same-named
                                            // showDeleteComfixResult on whichever view is present.
                                            if (indicatorView != null) {
                                                indicatorView.showDeleteComfixResult(response);
                                            } else if (commodityView != null) {
                                                commodityView.showDeleteComfixResult(response);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // Completion ends a refresh on the indicator view, but
                                        // shows the empty state on the commodity view.
                                        if (indicatorView != null) {
                                            indicatorView.onRefreshDone();
                                        } else if (commodityView != null) {
                                            commodityView.showEmpty();
                                        }
                                    }
                                })
                );
    }

    // 删除组合
    public void deleteSharedGroup(String groupId) {
        // Same request as deleteComfix but sent through removeShareGroup. Every callback goes only to
        // commodityView, so the presenter must come from the CommodityComfixView constructor.
        DeleteComfixRequestBean requestBean = new DeleteComfixRequestBean();
        Body body = new Body();
        body.setGroupId(groupId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
                // Only this repository call differs from deleteComfix; the callback routing
                // mirrors its commodityView branches.
                addSubscription(repository.removeShareGroup(requestBody)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<DeleteComfixResponeBean>() {
                                    @Override
                                    public void onNext(DeleteComfixResponeBean response) {
                                        if (response.getBody().getCode() == 0) {
                                            commodityView.showWarning(response.getBody().getInfo());
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            commodityView.showDeleteComfixResult(response);
                                        }
                                    }

                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        commodityView.onComfixRemoved(error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // Completion leads to showEmpty whatever code the reply
                                        // carried.
                                        commodityView.showEmpty();
                                    }
                                })
                );
    }

    // 查询所有指标
    public void loadAllIndicators(String userId) {
        AllIndicatorRequestBean requestBean = new AllIndicatorRequestBean();
        // The allindicator Head is a different class from the userinfo Head returned by buildHead.
        // It holds a userId as well as the token, so this request builds its own head.
        com.telnobex.sq.bean.request.allindicator.Head head = new com.telnobex.sq.bean.request.allindicator.Head();
        head.setUserId(userId);
        // The token still comes from AppConfig.accessToken, the same source buildHead uses.
        head.setAccessToken(AppConfig.accessToken);
        requestBean.setHead(head);
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
                addSubscription(repository.queryAllIndicator(requestBody)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<AllIndicatorResponeBean>() {
                                    @Override
                                    public void onNext(AllIndicatorResponeBean response) {
                                        if (response.getBody().getCode() == 0) {
                                            // Code 0 delivers the data through showKeyIndicators,
                                            // while other non-2 codes go to showAllIndicators with
                                            // the full response.
                                            indicatorView.showKeyIndicators(response.getBody().getData());
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            indicatorView.showAllIndicators(response);
                                        }
                                    }

                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        // Any failure of this request is reported through
                                        // onIndicatorTimeout, whatever the ErrorInfo holds.
                                        indicatorView.onIndicatorTimeout(error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        indicatorView.getAllComfixIndicatorCompleted();
                                    }
                                })
                );
    }

    // 查询组合数据
    public void loadComfixInfo(String groupId) {
        ComfixInfoByIDRequestBean requestBean = new ComfixInfoByIDRequestBean();
        // Another Body class, from the comfixinfobyid package, with its own setGroupId. It is not
        // interchangeable with the delete Body used above.
        com.telnobex.sq.bean.request.comfixinfobyid.Body body = new com.telnobex.sq.bean.request.comfixinfobyid.Body();
        body.setGroupId(groupId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
                addSubscription(repository.queryComfixInfoById(requestBody)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<ComfixInfoByIDResponeBean>() {
                                    @Override
                                    public void onNext(ComfixInfoByIDResponeBean response) {
                                        if (response.getBody().getCode() == 0) {
                                            // Code 0 passes only the unpacked data; other codes
                                            // pass the whole response to showComfixInfo.
                                            indicatorView.showComfixData(response.getBody().getData());
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            indicatorView.showComfixInfo(response);
                                        }
                                    }

                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        indicatorView.onIndicatorError(error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // Completion reuses onRefreshDone, the same callback
                                        // deleteComfix uses on the indicator view.
                                        indicatorView.onRefreshDone();
                                    }
                                })
                );
    }

    // 查询关键指标
    public void loadKeyIndicators(String groupId) {
        KeyIndicatorRequestBean requestBean = new KeyIndicatorRequestBean();
        // Body class from the keyindicator package; only the group id is set.
        com.telnobex.sq.bean.request.keyindicator.Body body = new com.telnobex.sq.bean.request.keyindicator.Body();
        body.setGroupId(groupId);
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
                addSubscription(repository.queryKeyIndicator(requestBody)
                                .compose(new SchedulerTransformer<>())
                                .subscribe(new BaseObserver<KeyIndicatorResponeBean>() {
                                    @Override
                                    public void onNext(KeyIndicatorResponeBean response) {
                                        if (response.getBody().getCode() == 0) {
                                            // On code 0 two view calls run on the same reply, in
                                            // this order: first the indicator data is shown, then
                                            // showIndicatorEmpty.
                                            indicatorView.showComfixIndicators(response.getBody().getData());
                                            indicatorView.showIndicatorEmpty();
                                        } else if (response.getBody().getCode() == 2) {
                                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                        } else {
                                            indicatorView.showKeyIndicatorResult(response);
                                        }
                                    }

                                    @Override
                                    protected void onError(ErrorInfo error) {
                                        // Failures are reported through onUpdateError, and
                                        // completion through showRetry.
                                        indicatorView.onUpdateError(error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        indicatorView.showRetry();
                                    }
                                })
                );
    }

    /**
     * Builds a head holding only the access token, read from AppConfig.accessToken on every call. A
     * token change is therefore picked up by the next request without rebuilding the presenter.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Sends the delete request shape with an empty body through queryMonitorVersion. No view is called,
     * so this works with any constructor.
     */
    public void loadMonitorVersion() {
        DeleteComfixRequestBean requestBean = new DeleteComfixRequestBean();
        // A new empty Body, so no group id is set and the request carries only the head.
        requestBean.setBody(new Body());
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
        addSubscription(repository.queryMonitorVersion(requestBody)
                        .compose(new SchedulerTransformer<>())
                        .subscribe(new BaseObserver<DeleteComfixResponeBean>() {
                            @Override
                            public void onNext(DeleteComfixResponeBean response) {
                                // Non-zero codes, including 2, leave pendingCount unchanged and
                                // show no dialog.
                                if (response.getBody().getCode() == 0) {
                                    // Unlike the other replies, the data here is a single string
                                    // that is parsed into a count.
                                    String count = response.getBody().getData();
                                    try {
                                        // Dots are removed before parsing: for example, "1.2.3"
                                        // becomes "123" and pendingCount is set to 123. Null data,
                                        // text with other non-digit characters, or a value past
                                        // int range makes parseInt throw. The catch then sets
                                        // pendingCount to 0.
                                        String valueOf = org.apache.commons.lang3.StringUtils.replace(count, ".", "");
                                        int countValue = Integer.parseInt(valueOf);
                                        AppConfig.pendingCount = countValue;
                                    } catch (Exception e) {
                                        AppConfig.pendingCount = 0;
                                    }
                                }
                            }

                            @Override
                            protected void onError(ErrorInfo error) {
                                // Failures are only logged; no view or global is changed.
                                Logs.error(error.getMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }));
    }

    // 更新组合
    public void updateComfix(String groupId, String userId, String name, String isDefault, String description) {
        UpdateComfixRequestBean requestBean = new UpdateComfixRequestBean();
        com.telnobex.sq.bean.request.updatecomfix.Body body = new com.telnobex.sq.bean.request.updatecomfix.Body();
        // All five arguments are copied into the body unchanged. isDefault is sent as a string,
        // not a boolean.
        body.setGroupId(groupId);
        body.setDescription(description);//描述
        body.setIsDefault(isDefault);//是否为默认
        body.setName(name);//组合名称
        body.setUserId(userId);
        requestBean.setBody(body);
        // The head again comes from buildHead, so the token is read at call time.
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String requestParam = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), requestParam);
        addSubscription(repository.updateComfix(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UpdateComfixResponeBean>() {
                    @Override
                    public void onNext(UpdateComfixResponeBean response) {
                        if (response.getBody().getCode() == 0) {
                            // Code 0 shows the server's info text through showComfixNotice; other
                            // non-2 codes pass the whole response.
                            indicatorView.showComfixNotice(response.getBody().getInfo());
                        } else if (response.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                        } else {
                            indicatorView.showUpdateComfixResult(response);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        indicatorView.onServerError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Completion hides the progress indicator; failures go to onServerError
                        // instead.
                        indicatorView.hideProgress();
                    }
                }));


    }
}
