/*
 * Each public loader fills a CollegeReqBean with a body of query fields and a head from
 * createHead, then hands it to postRequest. postRequest serializes the bean, posts it to the given
 * address and path, applies SchedulerTransformer and registers the subscription. Replies are read
 * as raw text and parsed with Gson into CollegeResBean for the article detail and list, or into
 * CollegeResBeans for categories and tags. A parsed reply whose body code is 2 opens the
 * SessionExpiredHandler dialog, and any other parsed reply goes to the view method for that
 * request. The view is set once in the constructor and shared by every observer.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.assistant_college.CollegeBody;
import com.telnobex.sq.bean.request.assistant_college.CollegeReqBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.view.AssistantView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import callback.ErrorInfo;
import app.config2.AppConfig;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscription;
import scheduler.SchedulerTransformer;

/**
 * Presenter for article, category and tag screens. Requests go through UploadService.postToTertiaryApiUrl to
 * a caller-given address plus a fixed controller path. Every observer reports failures through
 * view.onRequestError.
 */
public class CollegePresenter extends BasePresenter {

    /**
     * Built in the constructor as an UploadServiceImpl; every request in this class goes through
     * its postToTertiaryApiUrl.
     */
    public UploadService api;
    /**
     * Receives every result and error; the observers call it without a null check, so it must be
     * set before any load runs.
     */
    private AssistantView view;

    public CollegePresenter(AssistantView view) {
        this.view = view;
        api = new UploadServiceImpl();
    }

    /**
     * 移除body中值为空字符串的data字段
     */
    private String removeData(String json) {
        Gson gson = new Gson();
        JsonObject jo = gson.fromJson(json, JsonObject.class);
        JsonElement data = jo.getAsJsonObject("body").get("data");
        // The test compares the serialized JSON text, so only a data value that is an empty string
        // (written as two quote characters) matches. A JSON null, a number or an object stays. For
        // example, {"body":{"data":""}} becomes {"body":{}}, while {"body":{"data":"x"}} is
        // returned unchanged.
        boolean isEmpty = data.toString().equals("\"\"");

        if (isEmpty) {
            jo.getAsJsonObject("body").remove("data");
        }

        String json2 = jo.toString();

        return json2;
    }

    /**
     * 序列化请求并发送到 address + path
     */
    private Subscription postRequest(CollegeReqBean requestBean, String address, String path, BaseObserver<ResponseBody> observer, boolean flag) {
        // The flag reaches postToTertiaryApiUrl unchanged. Detail, list and category-drop loads pass true;
        // tag and hot-tag loads use the overload that passes false.
        Gson gson2 = new Gson();
        // Serializes the whole bean, head and body. Under Gson's default settings, body fields
        // that were left null are omitted from the JSON rather than sent as null.
        String json = gson2.toJson(requestBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The address and path are passed separately, so the caller's address decides the server
        // and the path picks the controller method.
        Subscription subscription = api.postToTertiaryApiUrl(address, path, requestBody, flag)
                .compose(new SchedulerTransformer<>())
                .subscribe(observer);

        // The subscription is registered with BasePresenter and also returned, though none of the
        // public loaders uses the return value.
        addSubscription(subscription);
        return subscription;
    }

    /**
     * 获取文章详情
     * @param articleId 文章id
     * @param address 服务器地址
     */
    public void loadArticleDetail(String articleId, String address) {
        CollegeReqBean requestBean = new CollegeReqBean();
        CollegeBody body = new CollegeBody();
        body.setId(articleId); //文章id
        body.setIsConfig(1);
        requestBean.setBody(body);

        // The head carries only the access token read at this moment from AppConfig.
        requestBean.setHead(createHead());

        postRequest(requestBean, address, "sqArticleController/selectArticleById", new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        CollegeResBean getNotices = null;
                        try {
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            getNotices = gson.fromJson(json, CollegeResBean.class);
                        } catch (Exception ex) {
                            ErrorInfo errorInfo = new ErrorInfo(ex);
                            view.onRequestError(errorInfo);
                        }

                        // Only code 2 is singled out. Every other code, including failure codes,
                        // reaches showArticleDetail, so the view must check the body code itself.
                        if (null != getNotices && getNotices.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        } else {
                            if (getNotices != null) {
                                view.showArticleDetail(getNotices);
                            }
                        }

                    }

                    // Transport and stream errors take this path; parse errors take the catch
                    // above. Both end at the same view callback.
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onRequestError(error);
                    }
                }, true);
    }

    /**
     * 获取文章列表
     * @param page 页码
     * @param limit 每页长度
     * @param keyword 搜索关键字
     * @param tagId 标签id
     * @param cateId 文章分类
     * @param address 服务器地址
     */
    public void loadArticleList(int page, int limit, String keyword, String tagId, String cateId, String address) {


        //测试环境
        boolean isTest = AppSession.isTestEnvironment();
        // When AppSession.isTestEnvironment() is true, the address argument is discarded and replaced
        // by AppSession.apiBaseUrl followed by "SQOpenAPI/". The switch is logged.
        if (isTest) {
            // No separator is inserted, so with apiBaseUrl "B" the address becomes "BSQOpenAPI/".
            // Whatever address the caller passed is ignored in this case.
            address = AppSession.apiBaseUrl + "SQOpenAPI/";
            Logs.error("获取商擎学院列表  > 修改为测试环境地址：" + address);
        }

        CollegeReqBean requestBean = new CollegeReqBean();
        CollegeBody body = new CollegeBody();
        // page and limit are forwarded without checks. Null keyword, tagId or cateId values are
        // left out of the JSON by Gson.
        body.setPage(page);
        body.setLimit(limit);
        body.setSearchParam(keyword);  //搜索关键字
        body.setTagId(tagId);  //标签id
        body.setCateId(cateId);  //文章分类id
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        // Posts with flag true, like the detail load, so it uses the five-argument postRequest
        // directly.
        postRequest(requestBean, address, "sqArticleController/selectArticleListApp", new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        CollegeResBean getNotices = null;
                        try {
                            String json = responseBody.string();
                            Gson gson = new Gson();
                           getNotices = gson.fromJson(json, CollegeResBean.class);
                        } catch (Exception ex) {
                            ErrorInfo errorInfo = new ErrorInfo(ex);
                            view.onRequestError(errorInfo);
                        }

                        // As in the detail load, any code other than 2 reaches the view
                        // unfiltered, here through showArticleList.
                        if (null != getNotices && getNotices.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        } else {
                            if (getNotices != null) {
                                view.showArticleList(getNotices);
                            }
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onRequestError(error);
                    }
                }, true);
    }

    /**
     * 获取分类列表数据
     * @param address 服务器地址
     */
    public void loadCateDrops(String code, String address) {
        CollegeReqBean requestBean = new CollegeReqBean();
        CollegeBody body = new CollegeBody();
        // code is the only body field set, so it alone selects which category drop list the server
        // returns.
        body.setCode(code);
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        postRequest(requestBean, address, "sqArticleController/selectCateDrops", new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        CollegeResBeans getNotices = null;
                        try {
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            // Parses into CollegeResBeans rather than CollegeResBean, which is the
                            // reply type shared with the tag and hot-tag loads.
                            getNotices = gson.fromJson(json, CollegeResBeans.class);
                        } catch (Exception ex) {
                            ErrorInfo errorInfo = new ErrorInfo(ex);
                            view.onRequestError(errorInfo);
                        }

                        if (null != getNotices && getNotices.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        } else {
                            if (getNotices != null) {
                                view.showCateDrops(getNotices);
                            }
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onRequestError(error);
                    }
                }, true);
    }

    /**
     * 获取分类标签列表数据
     */
    public void loadCateTagList(String address) {
        CollegeReqBean requestBean = new CollegeReqBean();
        CollegeBody body = new CollegeBody();
        // The body is sent empty, so the head's access token is the only request data.
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        // Calls the four-argument overload, which passes flag false to postToTertiaryApiUrl.
        postRequest(requestBean, address, "sqArticleController/selectCateTagList", new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        CollegeResBeans getNotices = null;
                        try {
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            getNotices = gson.fromJson(json, CollegeResBeans.class);
                        } catch (Exception ex) {
                            ErrorInfo errorInfo = new ErrorInfo(ex);
                            view.onRequestError(errorInfo);
                        }

                        if (null != getNotices && getNotices.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        } else {
                            if (getNotices != null) {
                                // The same rule as the other loaders applies: a parsed reply with
                                // any code but 2 reaches showCateTagList.
                                view.showCateTagList(getNotices);
                            }
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onRequestError(error);
                    }
                });
    }

    /**
     * 获取热门标签列表
     * @param address
     */
    public void loadHotTags(String address) {
        CollegeReqBean requestBean = new CollegeReqBean();
        CollegeBody body = new CollegeBody();
        // Like the tag-list load, the body is empty and only the token goes out.
        requestBean.setBody(body);

        requestBean.setHead(createHead());

        // Uses the four-argument overload, so flag false is sent.
        postRequest(requestBean, address, "sqArticleController/selectHotTags", new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        CollegeResBeans getNotices = null;
                        try {
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            getNotices = gson.fromJson(json, CollegeResBeans.class);
                        } catch (Exception ex) {
                            ErrorInfo errorInfo = new ErrorInfo(ex);
                            view.onRequestError(errorInfo);
                        }

                        if (null != getNotices && getNotices.getBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                        } else {
                            if (getNotices != null) {
                                view.showHotTags(getNotices);
                            }
                        }

                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onRequestError(error);
                    }
                });
    }

    /**
     * Same head rule as the other presenters: AppConfig.accessToken becomes the access token.
     */
    public Head createHead() {

        // A new Head is built on every call, so a token stored in AppConfig after one request is
        // used by the next.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Defaults flag to false for callers that do not pass it.
     */
    private Subscription postRequest(CollegeReqBean requestBean, String address, String path, BaseObserver<ResponseBody> observer) {
        return postRequest(requestBean, address, path, observer, false);
    }

}
