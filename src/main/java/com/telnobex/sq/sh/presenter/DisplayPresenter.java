/*
 * Sends the display-management requests of one screen to the server and passes each parsed reply
 * to a DisplayView. Every public method fills a DisplayBody and wraps it with a Head that carries
 * the current access token. It then hands the request to postRequest, which serializes it to JSON,
 * posts it through the UploadService model and registers the Subscription with the presenter. Each
 * reply is read as text, cleaned by stripEmptyData and mapped to DisplayRes. Body code 2 opens the
 * session-expired dialog; any other code goes to the view with a small integer tag that tells the
 * view which call answered.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.display.DisplayBody;
import com.telnobex.sq.bean.request.display.DisplayReq;
import com.telnobex.sq.bean.request.display.SqToolClDisplay;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.sh.view.DisplayView;

import java.util.List;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscription;
import scheduler.SchedulerTransformer;

public class DisplayPresenter extends BasePresenter {

    /**
     * The presenter creates its own UploadServiceImpl, so presenters never share a model instance.
     * The field is public and not final, so it can be replaced before any request is sent.
     */
    public DisplayPresenter(DisplayView view) {
        this.view = view;
        this.model = new UploadServiceImpl();
    }

    /**
     * Every result and error is delivered here, and no method checks it for null, so it must stay
     * set for as long as requests can still answer.
     */
    DisplayView view;
    public UploadService model;

    /**
     * Removes body.data when the server sends it as an empty JSON string, so Gson leaves the
     * mapped field unset instead of reading an empty string into it. For example,
     * {"body":{"code":0,"data":""}} comes back as {"body":{"code":0}}, while data of 0, [] or an
     * object is kept. The reply must be a JSON object with an object named body; otherwise this
     * throws, and the catch in each onNext reports the exception through showError.
     */
    private String stripEmptyData(String json) {
        JsonObject jsonObj = new Gson().fromJson(json, JsonObject.class);
        JsonElement dataElem = jsonObj.getAsJsonObject("body").get("data");
        // The null check covers a reply with no data key. Comparing toString with a quoted empty
        // pair matches only a zero-length JSON string; a JSON null prints as null and is left in
        // place.
        if (dataElem != null && dataElem.toString().equals("\"\"")) {
            jsonObj.getAsJsonObject("body").remove("data");
        }
        return jsonObj.toString();
    }

    /**
     * 通用请求
     */
    private Subscription postRequest(DisplayReq req, String api, BaseObserver<ResponseBody> callback) {
        // The whole request, head and body together, becomes the payload. By default Gson leaves
        // out null fields, so body setters a caller did not use are not sent at all.
        Gson gson = new Gson();
        String json = gson.toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new StringBuilder().append(api).append(" : ").append(json);

        // postToUrl carries every JSON call in this presenter; the path string picks the server
        // operation.
        Subscription subscription = model.postToUrl(api, body)
                .compose(new SchedulerTransformer<>())
                .subscribe(callback);
        // Registering with addSubscription hands the call to BasePresenter's subscription
        // handling. Every caller in this class ignores the returned Subscription.
        addSubscription(subscription);
        return subscription;
    }

    /**
     * 根据条形码查询
     *
     * @param type    未使用
     * @param barCode 条形码
     */
    public void findGoodsByBarCode(String type, String barCode) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setBarCode(barCode);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsController/selectByIdOrBarCode", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Stays null when reading or mapping fails. The showError call in the catch is
                // then the only outcome, because both branches below test for null; every onNext
                // in this class follows the same pattern.
                DisplayRes responeString = null;
                try {
                    // OkHttp's ResponseBody.string reads the whole stream and closes it, so the
                    // reply text can be taken only once, here.
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                // Code 2 is the only code handled in the presenter. Every other code, success or
                // not, goes to the view, which has to inspect the body itself.
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        // The view tells replies apart by method and tag. On showDisplayAt, tag 4
                        // comes from here, 3 from selectDisplayById, 2 from selectDisplayList, and
                        // updateDisplay passes the caller's own type.
                        view.showDisplayAt(4, responeString);
                    }
                }
            }
        });
    }

    /**
     * Head for every request. AppConfig.accessToken is read on each call, so a change to it reaches
     * later requests.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * 插入陈列
     *
     * @param sqToolClDisplay 陈列信息
     * @param goodsList       商品详情
     */
    public void insertDisplay(SqToolClDisplay sqToolClDisplay, List<GoodsList> goodsList) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        // The display record and its goods list travel in one body, so the server receives both in
        // a single request.
        body.setSqToolClDisplay(sqToolClDisplay);
        body.setGoodsList(goodsList);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/insertGoodsDispaly", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        // On showDisplayRange, tag 4 comes from here, 2 from insertOrUpdatePlace,
                        // 1 from selectDisplayTags and 3 from selectPlaceByStore, and
                        // updateGoodsDisplay passes the caller's type. A caller's type equal to
                        // one of these fixed values reaches the view looking like that call's
                        // reply.
                        view.showDisplayRange(4, responeString);
                    }
                }
            }
        });
    }

    /**
     * 根据门店id插入或更新位置信息
     *
     * @param type    位置id
     * @param storeId 门店id
     * @param name    货架位置
     */
    public void insertOrUpdatePlace(String type, String storeId, String name) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        // The place id arrives as type and is sent in the body's id field, next to storeId and
        // name.
        body.setId(type);
        body.setStoreId(storeId);
        body.setName(name);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/insertOrUpdateGDplace", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        // Tag 2 here is on showDisplayRange, while selectDisplayList uses 2 on
                        // showDisplayAt, so the view method matters as much as the number.
                        view.showDisplayRange(2, responeString);
                    }
                }
            }
        });
    }

    /**
     * 根据陈列id获取陈列信息
     *
     * @param id 陈列id
     */
    public void selectDisplayById(String id) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setId(id);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/selectDispalyById", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        view.showDisplayAt(3, responeString);
                    }
                }
            }
        });
    }

    /**
     * 根据门店列表获取陈列数据
     *
     * @param page      分页参数
     * @param page_size 每页量
     * @param storeIds  门店列表
     * @param bnames    状态
     * @param bstart    开始时间
     * @param bend      结束时间
     */
    public void selectDisplayList(int page, int page_size, List<String> storeIds, String bnames, String bstart, String bend) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setStoreIds(storeIds);
        // Paging and filters map onto differently named body fields. page_size becomes limit,
        // bnames becomes status, and bstart and bend become startTime and endTime. A null list or
        // string is dropped from the JSON by Gson's default.
        body.setPage(page);
        body.setLimit(page_size);
        body.setStatus(bnames);
        body.setStartTime(bstart);
        body.setEndTime(bend);

        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/selectDisplayList", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        view.showDisplayAt(2, responeString);
                    }
                }
            }
        });
    }

    /**
     * 获取陈列标签
     */
    public void selectDisplayTags() {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        // No body field is set, so the request carries only the head with its token.
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/selectGDTags", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    // As in the other calls, empty-string data is stripped before mapping.
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        view.showDisplayRange(1, responeString);
                    }
                }
            }
        });
    }

    /**
     * 根据门店id获取货架位置
     *
     * @param storeid 门店id
     */
    public void selectPlaceByStore(String storeid) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setStoreId(storeid);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/selectGDplace", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        view.showDisplayRange(3, responeString);
                    }
                }
            }
        });
    }

    /**
     * 更新陈列本身
     *
     * @param type            回调类型
     * @param sqToolClDisplay 本身信息
     */
    public void updateDisplay(int type, SqToolClDisplay sqToolClDisplay) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        // Unlike updateGoodsDisplay, no goods list is set, so only the display record itself is
        // sent.
        body.setSqToolClDisplay(sqToolClDisplay);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/updateDispaly", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        // The caller's type is passed through unchanged, so the caller chooses the
                        // tag the view receives for this reply.
                        view.showDisplayAt(type, responeString);
                    }
                }
            }
        });
    }

    /**
     * 更新陈列商品
     *
     * @param type            回调类型
     * @param sqToolClDisplay 本身信息
     * @param goodsList       陈列商品列表信息
     */
    public void updateGoodsDisplay(int type, SqToolClDisplay sqToolClDisplay, List<GoodsList> goodsList) {
        DisplayReq req = new DisplayReq();
        DisplayBody body = new DisplayBody();
        body.setSqToolClDisplay(sqToolClDisplay);
        // Both the display record and the goods list are sent, as in insertDisplay, but to the
        // update path and with a tag the caller chooses.
        body.setGoodsList(goodsList);
        req.setBody(body);
        req.setHead(buildHead());
        postRequest(req, "SQBusiness/goodsDisplayController/updateGoodsDispaly", new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo error) {
                view.showError(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DisplayRes responeString = null;
                try {
                    String redata = responseBody.string();
                    Gson gson = new Gson();
                    responeString = gson.fromJson(stripEmptyData(redata), DisplayRes.class);
                } catch (Exception e) {
                    view.showError(new ErrorInfo(e));
                }
                if (responeString != null && responeString.getBody().getCode() == 2) {
                    // 用户session过期
                    SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                } else {
                    if (responeString != null) {
                        // The reply goes to showDisplayRange, not to showDisplayAt as in
                        // updateDisplay, even though both calls forward the caller's type.
                        view.showDisplayRange(type, responeString);
                    }
                }
            }
        });
    }
}
