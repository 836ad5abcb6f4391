/*
 * Builds JSON POST requests for a set of relative endpoint paths and routes each parsed reply to
 * one of four view interfaces. Each public operation fills a MarketBody (or takes one from the
 * caller), adds a head from buildHead, and passes the bean to postRequest. postRequest serializes
 * it with Gson, posts it through UploadService, applies SchedulerTransformer and registers the
 * subscription with addSubscription. Each observer reads the reply as a string, in some operations
 * strips body.data, and parses it into MarketResBean or MarketResBeans. A body code of 2 goes to
 * SessionExpiredHandler's dialog, and any other reply goes to a view. Each constructor sets
 * exactly one of the four view fields, so which constructor was used decides which operations can
 * deliver results.
 */
package com.telnobex.sq.sh.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.MarketReqBean;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.sh.view.MarketPositionView;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.sh.view.MarketStoreView;
import com.telnobex.sq.sh.view.MarketView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Subscription;

/**
 * One instance serves the single view passed to its constructor; the view interfaces differ, so
 * the same operation may call differently named methods depending on which view field is non-null.
 */
public class MarketSurveyPresenter extends BasePresenter implements MarketPresenter {
        /**
         * Public and non-final, so it can be reassigned after construction; postRequest reads this
         * field each time a request is made, and every constructor starts it as a new
         * UploadServiceImpl.
         */
        public UploadService api;
    /**
     * Set only by the MarketStatsView constructor; the goods lookup, tag and user-tree callbacks
     * fall back to it when the other view fields they test are null.
     */
    private MarketStatsView surveyView;
    /**
     * Set only by the MarketView constructor; where a callback chooses between views, this one is
     * usually tested first.
     */
    private MarketView listView;
    /**
     * Set only by the MarketStoreView constructor; it receives the results of the operations on
     * the sdEventController paths and some shared lookups.
     */
    private MarketStoreView eventView;
   /**
    * Set only by the MarketPositionView constructor; loadSurveyDetail sends replies here whenever
    * surveyView is null.
    */
   private MarketPositionView detailView;
   /**
    * Each of the four constructors binds one view and leaves the other three fields null.
    * Operations whose callbacks use a view field without checking it need an instance built with
    * that view type.
    */
   public MarketSurveyPresenter(MarketStatsView view){
       this.surveyView = view;
        api = new UploadServiceImpl();
   }

   public MarketSurveyPresenter(MarketPositionView view){
        this.detailView = view;
           api = new UploadServiceImpl();

   }

    public MarketSurveyPresenter(MarketStoreView view){
        this.eventView = view;
        api = new UploadServiceImpl();

    }
    public MarketSurveyPresenter(MarketView view){
        this.listView = view;
        api = new UploadServiceImpl();
    }
    /**
     * Parses the reply into a JsonObject and removes body.data only when its JSON text is an empty
     * string literal. For example, {"body":{"code":0,"data":""}} becomes {"body":{"code":0}},
     * while a data object, array or number is kept. A reply with no body object or no data member
     * makes getAsJsonObject or get return null, and the NullPointerException reaches the caller's
     * catch block. The tree is then written back as compact JSON for the typed parse.
     */
    private String removeEmptyData(String str){
        JsonObject response = new Gson().fromJson(str,JsonObject.class);
         String rs;
		 if (response.getAsJsonObject("body").get("data").toString().equals("\"\"")) {
         response.getAsJsonObject("body").remove("data");
			}
		 rs = response.toString();
		 return rs;
    }
    /**
     * Serializes the whole request bean, head and body, with Gson and posts it as a UTF-8
     * application/json body to suffixUrl, a path relative to the service. The subscription is
     * handed to addSubscription from BasePresenter, so it is tracked with the presenter's other
     * subscriptions, and it is also returned. Only loadDetailedList passes that return value on to
     * its own caller.
     */
    private Subscription postRequest(MarketReqBean bean, String suffixUrl,BaseObserver<ResponseBody> subscriber){
        String json = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new StringBuilder().append(suffixUrl).append(" : ").append(json);
		// compose applies SchedulerTransformer's threading to the whole chain before the observer
		// is attached, so the observer's onNext and onError run with that scheduling.
		Subscription subscription = api.postToUrl(suffixUrl, body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(subscriber);
		addSubscription(subscription);
        return subscription;

    }
    /**
     * 删除调研商品列表明细
     * @param delIds
     * */
    @Override
    public void deleteListGoods(String delIds,String listId) {
        // Sends delIds as one string in the id field together with listId. Both error paths and
        // the result path use listView directly, so this needs a presenter built with a
        // MarketView.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(delIds);
        body.setListId(listId);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/deleteSurveyListGoodsById";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					// A data member that is an empty string is removed before the typed parse. A
					// read failure, a malformed reply or a missing body or data all end in the
					// catch below.
					str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					listView.onError(new ErrorInfo(e));
				}
				// If the read or parse failed, the error is reported and response stays null, so
				// the view callback is skipped.
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					listView.showMarketInfo(response);
				}

            }
        });

    }

    /**
     * 根据商品id或条形码查询商品
     * @param id*/
    @Override
    public void loadGoodsByIdOrBarCode(String id,String barCode,int mode) {
        // Both goodsId and barCode are put in the body even if one of them is null; with Gson's
        // default settings, null fields are left out of the serialized JSON rather than sent as
        // null.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setBarCode(barCode);
        body.setGoodsId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/goodsController/selectByIdOrBarCode";

        Subscription subscription = postRequest(bean, suffixUrl, new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                // Errors go to the first non-null view, tested in the order listView, eventView,
                // surveyView; the success path below uses the same order.
                if(listView!=null) {
                    listView.onError(info);
                }else if(eventView!=null){
                    eventView.onError(info);
                }else {
                    surveyView.onError(info);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
				// In this operation the catch is empty, so a failed read or parse leaves response
				// null. The null is then passed on to whichever view branch is selected below,
				// because those branches do not test response.
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (listView!=null) {
                    // The view receives the constant 1 with the goods reply. deleteSurveyGoods
                    // sends 2 to the same surveyView.showMarketAt, so that number is what
                    // separates the two replies on a MarketStatsView.
                    listView.showMarketAtPosition(1,response);
                }else if (eventView!=null) {
                    eventView.showMarketAt(1,response);
                }else {
                    // mode is consulted only on the surveyView path: 1 shows the goods through
                    // showMarketAt(1, ...) and any other value, for example 0 or 2, goes to
                    // showMarketTip.
                    if(mode==1){
                        surveyView.showMarketAt(1,response);
                    }else {
                        surveyView.showMarketTip(response);
                    }

                }

            }
        });

    }
    /**
     * 新增商品至调研表
     * @param listId
     * @param goodsIds*/
    @Override
    public void insertListGoods(String listId, List<String> goodsIds) {
        // Adds the goods id list to the survey list named by listId; replies and errors go to
        // listView, which must be set.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(listId);
        body.setSurveyListGoodsIds(goodsIds);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/insertSurveyListGoodsById";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {

            @Override
            public void onNext(ResponseBody responseBody) {
                MarketResBean response=null;
                try {
                    String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     // Here body.data is removed whatever its value, so the typed parse never sees
                     // it and showMarketHeader gets only the remaining body members, such as code
                     // and info.
                     jsonObj.getAsJsonObject("body").remove("data");
                    str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
                }catch (Exception e){
                    listView.onError(new ErrorInfo(e));
                }
                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else if (response!=null) {
                    listView.showMarketHeader(response);
                }

            }

            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
        });

    }

    /**
     * 保存调研
     * @param body
     * */
    @Override
    public void saveListSurvey(MarketBody body, int position) {
        // The caller's MarketBody is sent as it is, not copied. position is not part of the
        // request; it is held by the callback and handed back to detailView with the reply.
        MarketReqBean request = new MarketReqBean();
        request.setBody(body);
        request.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/saveListSurvey";
        Subscription subscription = postRequest(request, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                detailView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     // No data stripping happens here: the raw reply text is parsed directly into
                     // MarketResBean.
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					detailView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					// A failed read or parse is reported through onError and not delivered here.
					detailView.showMarketAtPosition(position,response);
				}

            }
        });

    }

    /**
     * 保存调研商品
     * @param body*/
    @Override
    public void saveSurveyGoods(MarketBody body,int position) {
        // Like saveListSurvey, the caller's body is sent unchanged and position only travels back
        // to the view, this time through showMarketAtSlot.
        MarketReqBean request = new MarketReqBean();
        request.setBody(body);
        request.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/saveSurveyGoods";
        Subscription subscription = postRequest(request, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                detailView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				// The catch above is empty, so a failed read or parse gives showMarketAtSlot a
				// null response together with the caller's position.
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					detailView.showMarketAtSlot(position,response);
				}

            }
        });

    }

    /**
     * 即时调研交互
     * @param body
     * */
    @Override
    public void saveImmSurvey(MarketBody body) {
        // The caller's body is sent unchanged, and replies and errors go to surveyView.
        MarketReqBean request = new MarketReqBean();
        request.setBody(body);
        request.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/saveImmSurvey";
        Subscription subscription = postRequest(request, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					// body.getStatus() is read when the reply arrives, not when the request was
					// built. Any change the caller makes to the same body object in between shows
					// up in the status passed to showMarketLabel.
					surveyView.showMarketLabel(response, body.getStatus());
				}

            }
        });
    }

    /**
     * 品调调研量表查询
     * */
    @Override
    public Subscription loadDetailedList(String flag, int pageNum, int pageSize) {
        // This is the one operation here that returns the Subscription from postRequest, so its
        // caller also holds the handle that was registered with addSubscription.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        // TextUtils.isEmpty is true for both null and "", so in either case the body's flag setter
        // is never called.
        if(!TextUtils.isEmpty(flag)) {
            body.setFlag(flag);
        }
        // pageNum and pageSize are copied into page and limit without any range check; a zero or
        // negative value is sent as it is.
        body.setPage(pageNum);
        body.setLimit(pageSize);
        bean.setBody(body);

        bean.setHead(buildHead());

        String suffixUrl = "SQBusiness/sdListController/selectDetailedList";

        return postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                MarketResBean response=null;
                try {
                    String str = responseBody.string();
                    response = new Gson().fromJson(str, MarketResBean.class);
                }catch (Exception e){
                    listView.onError(new ErrorInfo(e));
                }
                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else {
                    // After a failed read or parse, onError runs first and then showMarketTitle is
                    // still called with null, because this else branch does not test response.
                    listView.showMarketTitle(response);
                }

            }
        });


    }

    /**
     * 调研列表查询
     * @param type
     * @param pageNum
     * @param pageSize*/
    @Override
    public void loadSurveyList(int type, int pageNum,int pageSize) {
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        // type, page and limit are the only body fields sent; replies and errors go to surveyView.
        body.setType(type);
        body.setPage(pageNum);
        body.setLimit(pageSize);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/selectSurveyList";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
               surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					// pageNum is the value captured at request time. Any page below 1 goes to
					// showMarketHeader and any page from 1 up goes to showMarketChart; for
					// example, 0 reaches the header and 1 or 2 reach the chart. A failed parse
					// reaches either one with a null response.
					if(pageNum<1) {
                        surveyView.showMarketHeader(response);
                    }else {
                        surveyView.showMarketChart(response);
                    }
				}

            }
        });

    }


    /**
     * 品调调研表详情
     *  @param id */
    @Override
    public void loadSurveyById(String id) {
        // Looks up one record by id; a failed read or parse is reported through onError, and
        // showMarketStats runs only with a parsed response.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/selectSurveyById";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					surveyView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					surveyView.showMarketStats(response);
				}

            }
        });

    }

    /**
     * 删除调研
     * @param uuid*/
    @Override
    public void deleteSurvey(String uuid) {
        // uuid is sent in the body's id field, the same field the other single-record operations
        // use.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(uuid);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/deleteSurveyById";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     // body.data is removed whatever its value before the typed parse, so only the
                     // status members of the reply reach showMarketTip.
                     jsonObj.getAsJsonObject("body").remove("data");
                    str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}

                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else {
					// The catch above is empty, so a failed read or parse reaches showMarketTip as
					// null.
					surveyView.showMarketTip(response);
				}

            }
        });

    }

    /**
     * 调研商品查询
     * @param id
     * @param categoryId
     * @param venderId*/
    @Override
    public void loadMarketSurveyGoods(String id, List<String> categoryId, List<String> venderId) {
        // The id argument travels in the body's param field, not in id, next to the category and
        // vendor id lists; null lists are left unset in the body.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setParam(id);
        body.setCategoryIds(categoryId);
        body.setVenderIds(venderId);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/goodsController/selectMarketSurveyGoodsList";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBeans response=null;
				try {
					String str = responseBody.string();
                     // This reply is parsed into MarketResBeans, the second reply type, which
                     // provides the same getBody().getCode() and getInfo() used for the session
                     // check.
                     response = new Gson().fromJson(str, MarketResBeans.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					listView.showMarketsList(response);
				}

            }
        });

    }

    /**
     * 删除调研商品
     * @param id*/
    @Override
    public void deleteSurveyGoods(String id) {
        // Every surveyView use in this callback is null-checked, so on a presenter built for
        // another view, errors and results are dropped and only a code 2 still shows the dialog.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/deleteSurveyGoods";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                if(surveyView!=null) {
                    surveyView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     jsonObj.getAsJsonObject("body").remove("data");
                    str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    if(surveyView!=null) {
                        surveyView.onError(new ErrorInfo(e));
                    }
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null&&surveyView!=null) {
                    // The constant 2 is what separates this reply from the goods lookup, which
                    // sends 1 to the same surveyView.showMarketAt.
                    surveyView.showMarketAt(2,response);
                }

            }
        });

    }

    /**
     * 查询事记列表
     * */
    @Override
    public void loadEventList(Integer pageNum, Integer pageSize, Integer type) {
        // The three Integer arguments go into page, limit and type without checks; replies and
        // errors go to eventView.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setPage(pageNum);
        body.setLimit(pageSize);
        body.setType(type);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdEventController/selectEventList";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                eventView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    eventView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
                    // pageNum is echoed back with the reply, so the view receives the page number
                    // this request was made for, even if several page requests are in flight.
                    eventView.showMarketAtIndex(pageNum, response);
                }

            }
        });

    }

    /**
     * 查询位置列表
     * */
    @Override
    public void loadPlaceList() {
        // An empty MarketBody is attached, so the JSON still carries a body object, just one with
        // no fields set; compare loadTags, which attaches no body at all.
        MarketReqBean bean = new MarketReqBean();
        bean.setBody(new MarketBody());
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdPlaceController/selectPlaceList";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBeans response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBeans.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					// The catch above is empty, so a failed read or parse reaches showMarketsGrid
					// as null.
					surveyView.showMarketsGrid(response);
				}

            }
        });

    }

    /**
     * 查询调研表详情
     * @param id
     * */
    @Override
    public void loadSurveyListById(String id) {
        // Replies and errors go to listView when it is set and to detailView otherwise; a
        // presenter built for surveyView or eventView has neither.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/selectSurveyListById";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                if(listView!=null) {
                    listView.onError(info);
                }else {
                    detailView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    // The catch repeats the listView-then-detailView choice, so a parse error
                    // reaches the same view that would have received the result.
                    if(listView!=null) {
                        listView.onError(new ErrorInfo(e));
                    }else {
                        detailView.onError(new ErrorInfo(e));
                    }
				}

                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else if (response!=null) {
                    if(listView!=null) {
                        listView.showMarketStatus(response);
                    }else {
                        detailView.showMarketStatus(response);
                    }
                }

            }
        });

    }
    /**
     * 所有标签
     * */
    @Override
    public void loadTags() {
        // No body is set, so the request carries only the head; with Gson's default settings a
        // null body field is left out of the JSON.
        MarketReqBean bean = new MarketReqBean();
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdTagController/selectTags";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                // The order tested here is detailView, eventView, surveyView, which differs from
                // the goods lookup, and listView is never consulted; a MarketView presenter ends
                // up at surveyView.
                if(detailView!=null) {
                    detailView.onError(info);
                }else if(eventView!=null){
                    eventView.onError(info);
                }else {
                    surveyView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                MarketResBean response=null;
                try {
                    String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
                }catch (Exception e){
                }
                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else {
                    // The catch above is empty, so a failed parse reaches whichever view's
                    // showMarketUpdate is chosen with a null response.
                    if (detailView!=null) {
                        detailView.showMarketUpdate(response);
                    }else if(eventView!=null){
                        eventView.showMarketUpdate(response);
                    }else {
                        surveyView.showMarketUpdate(response);
                    }
                }

            }
        });

    }

    /**
     * 查询调研信息统计
     * @param uuid*/
    @Override
    public void loadSurveyStatistics(String uuid) {
        // uuid is sent in the listId field, not in id; replies and errors go to listView.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(uuid);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyStatisticController/selectSurveyStatistics";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBeans response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBeans.class);
				}catch (Exception e){
                    listView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					listView.showMarketsPage(response);
				}

            }
        });

    }
    /**
     * 查询事记详情
     * */
    @Override
    public void loadEventDetail(String eventId) {
        // eventId goes in the id field; before the typed parse, removeEmptyData drops a data
        // member that is an empty string.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(eventId);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdEventController/selectEventDetail";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                eventView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                MarketResBean response=null;
                try {
                    String str = responseBody.string();
                    str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
                }catch (Exception e){
                    eventView.onError(new ErrorInfo(e));
                }
                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else if (response!=null) {
                    eventView.showMarketSummary(response);
                }

            }
        });
    }

    /**
     * 保存事记
     * @param body
     * @param flag*/
    @Override
    public void saveEventRecord(MarketBody body,int flag) {
        // flag is not sent; it stays in the callback and is passed back with the reply through
        // showMarketWithIndex.
        MarketReqBean bean = new MarketReqBean();
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdEventController/saveEventRecord";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                eventView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                MarketResBean response=null;
                try {
                    String str = responseBody.string();
                    str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
                }catch (Exception e){
                    eventView.onError(new ErrorInfo(e));
                }
                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else if (response!=null) {
                    eventView.showMarketWithIndex(response,flag);
                }

            }
        });

    }

    /**
     * 查询调研商品
     * @param uuid*/
    @Override
    public void loadSurveyGoodsById(String uuid) {
        // uuid is sent in the id field; the catch is empty, so a failed read or parse reaches
        // showMarketCard as null.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(uuid);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/selectSurveyGoodById";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					surveyView.showMarketCard(response);
				}

            }
        });
    }

    /**
     * 品调调研表商品详情*/
    @Override
    public void loadSurveyListGoods(String id,int pageNum,int pageSize) {
        // id, page and limit are sent as given, and this callback tests listView == null rather
        // than != null. The effect is the same as loadSurveyListById: listView when set, otherwise
        // detailView.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        body.setPage(pageNum);
        body.setLimit(pageSize);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/selectSurveyListGoodsById";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                if(listView==null){
                    detailView.onError(info);
                }else {
                    listView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    if(listView==null){
                        detailView.onError(new ErrorInfo(e));
                    }else {
                        listView.onError(new ErrorInfo(e));
                    }
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
                    if(listView==null){
                        detailView.showMarketFooter(response);
                    }else {
                        listView.showMarketFooter(response);
                    }
                }

            }
        });

    }

    /**
     * 调整位置
     * */
    @Override
    public void updatePlace(String name,String placeId,String isDelete) {
        // The same request carries name, placeId and isDelete, so one endpoint call both renames
        // and flags a place; isDelete is sent as a string, exactly as given.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setName(name);
        body.setId(placeId);
        body.setIsDelete(isDelete);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdPlaceController/updatePlace";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     // This is the same empty-string check as removeEmptyData, done inline: data
                     // is dropped only when its JSON text is an empty string literal, and a
                     // missing body or data throws into the catch.
                     if(jsonObj.getAsJsonObject("body").get("data").toString().equals("\"\"")){
						 jsonObj.getAsJsonObject("body").remove("data");
					 }
					 str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					surveyView.onError(new ErrorInfo(e));
				}

				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					// A failed parse is reported through onError and not passed to showMarketTip.
					surveyView.showMarketTip(response);
				}

            }
        });

    }

    /**
     * 事记已读/阅清单
     * */
    @Override
    public void loadReadList(String id) {
        // id goes in the id field; replies and errors go to eventView, and a failed parse skips
        // showMarketDetail.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdEventController/seleteReadList";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                eventView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    eventView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
                    eventView.showMarketDetail(response);
                }

            }
        });

    }

    /**
     * 查询用户
     * */
    @Override
    public void loadUserTree(String configCode, List<String> code,String name) {
        // The code list travels as storeIds, configCode as it is and name as userName; any of them
        // may be null and is then left out by Gson's default settings.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setStoreIds(code);
        body.setConfigCode(configCode);
        body.setUserName(name);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/userController/selectUserTree";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                if(eventView!=null) {
                    eventView.onError(info);
                }else {
                    surveyView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBeans response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBeans.class);
				}catch (Exception e){
                }
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					// eventView is preferred and receives showMarketList; otherwise surveyView
					// receives showMarketsAll. A failed parse reaches either one as null because
					// the catch is empty.
					if(eventView!=null) {
                        eventView.showMarketList(response);
                    }else {
                        surveyView.showMarketsAll(response);
					}
                }

            }
        });

    }

    /**
     * 查询调研表单明细
     * @param surveyId
     * @param mode
     * */
    @Override
    public void loadSurveyDetail(String surveyId,int pageNum,int pageSize,int mode) {
        // mode is not sent; it only picks the view method for the reply. surveyId, page and limit
        // make up the request body.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSurveyId(surveyId);
        body.setPage(pageNum);
        body.setLimit(pageSize);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/selectSurveyDetail";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                // Routing depends only on surveyView: when it is null, errors and results go to
                // detailView, which then must be set.
                if(surveyView==null){
                    detailView.onError(info);
                }else {
                    surveyView.onError(info);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					if(surveyView==null){
                        detailView.onError(new ErrorInfo(e));
                    }else {
                        surveyView.onError(new ErrorInfo(e));
                    }
				}

                if(response!=null&&response.getBody().getCode()==2){
                    SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                }else if (response!=null) {
                    if(surveyView==null){
                        // On the detailView path, mode above 2 calls showMarketAtPosition with
                        // mode itself as the position, and mode 2 or lower calls showMarketRank.
                        // On the surveyView path, only mode 1 calls showMarketStats. For example,
                        // mode 3 gives detailView.showMarketAtPosition(3, ...) but
                        // surveyView.showMarketRank, and mode 1 gives detailView.showMarketRank
                        // but surveyView.showMarketStats.
                        if(mode>2) {
                            detailView.showMarketAtPosition(mode, response);
                        }else {
                            detailView.showMarketRank(response);
                        }
                    }else {
                        if(mode==1) {
                            surveyView.showMarketStats(response);
                        }else {
                            surveyView.showMarketRank(response);
                        }
                    }
                }
            }
        });

    }

    /**
     * 修改即时调研商品
     * @param body*/
    @Override
    public void updateImmSurveyGoods(MarketBody body) {
        // The caller's body is sent unchanged; replies and errors go to surveyView.
        MarketReqBean bean = new MarketReqBean();
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/updateImmSurveyGoods";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     // body.data is removed whatever its value, so showMarketFooter receives only
                     // the remaining body members.
                     jsonObj.getAsJsonObject("body").remove("data");
					 str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				    surveyView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
                    surveyView.showMarketFooter(response);
                }

            }
        });

    }
    /**
     * 新增位置
     * @param name*/
    @Override
    public void insertPlace(String name) {
        // Only the name is sent; the new place's other details are left to the endpoint.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setName(name);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdPlaceController/insertPlace";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}

				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
					// The catch above is empty, so a failed read or parse reaches showMarketTip as
					// null.
					surveyView.showMarketTip(response);
				}

            }
        });

    }
    /*
    * 修改调研表
    * @param list
    * @param pointId
    * @param code
    * @param flag*/
    @Override
    public void updateSurveyList(SqToolSdList list, List<String> pointId, List<String> code,int flag) {
        // The SqToolSdList object and the two id lists are sent as given; flag is not sent and
        // only steers the reply below.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSqToolSdList(list);
        body.setPointList(pointId);
        body.setStoreList(code);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/updateSurveyList";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
					JsonObject jsonObj = new Gson().fromJson(str,JsonObject.class);
                     jsonObj.getAsJsonObject("body").remove("data");
                    str = jsonObj.toString();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				    listView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if(response!=null) {
                    // isDelete is read from the captured list when the reply arrives, and it must
                    // be non-null, because equals is called on it. "1" sends position 2 whatever
                    // flag is; otherwise flag 3 sends position 3 and any other flag goes to
                    // showMarketWithCount. For example, isDelete "0" with flag 1 calls
                    // showMarketWithCount(response, 1), and isDelete "1" with flag 3 still calls
                    // showMarketAtPosition(2, ...).
                    if(list.getIsDelete().equals("1")){
                        listView.showMarketAtPosition(2,response);
                    }else {
                        if(flag==3) {
                            listView.showMarketAtPosition(3, response);
                        }else {
                            listView.showMarketWithCount(response, flag);
                        }
                    }
				}

            }
        });

    }

    /**
     * 删除事记
     * @param id
     * */
    @Override
    public void deleteEvent(String id) {
        // id goes in the id field; removeEmptyData runs before the typed parse, and showMarketItem
        // gets only a parsed response.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdEventController/deleteEvent";
        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                eventView.onError(info);

            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     str = removeEmptyData(str);
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
                    eventView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if(response!=null) {
                    eventView.showMarketItem(response);
				}

            }
        });

    }


    /**
     * A new head is built for every request, so each request reads AppConfig.accessToken at the time
     * it is sent.
     */
    public Head buildHead(){
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }


    /**
     * 新增调研表
     * @param list
     * @param pointId
     * @param code
     * */
    @Override
    public void insertSurveyList(SqToolSdList list, List<String> goodsId, List<String> pointId, List<String> code) {
        // Sends the same list, point and store fields as updateSurveyList plus the goods id list.
        // The reply goes to showMarketNote and is not steered by any flag.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setSqToolSdList(list);
        body.setSurveyListGoodsIds(goodsId);
        body.setPointList(pointId);
        body.setStoreList(code);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdListController/insertSurveyList";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);

            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
					listView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
					listView.showMarketNote(response);
				}

            }
        });

    }

    /**
     * 根据调研表id查询调研记录
     * @param id
     * */
    @Override
    public void loadSurveyRecords(String id) {
        // id is sent in the listId field, and the reply is parsed as MarketResBeans for
        // showMarketsBrief.
        MarketReqBean bean = new MarketReqBean();
        MarketBody body = new MarketBody();
        body.setListId(id);
        bean.setBody(body);
        bean.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/selectSurveyRecordsByListId";

        Subscription subscription = postRequest(bean, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                listView.onError(info);

            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBeans response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBeans.class);
				}catch (Exception e){
				    listView.onError(new ErrorInfo(e));
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else if (response!=null) {
                    listView.showMarketsBrief(response);
                }

            }
        });
    }

    /**
     * 保存即时调研商品
     * @param body
     */
    @Override
    public void saveImmSurveyGoods(MarketBody body) {
        // The caller's body is sent unchanged. The catch below is empty, so a failed read or parse
        // reaches showMarketBadge as null.
        MarketReqBean request = new MarketReqBean();
        request.setBody(body);
        request.setHead(buildHead());
        String suffixUrl = "SQBusiness/sdSurveyController/saveImmSurveyGoods";
        Subscription subscription = postRequest(request, suffixUrl,new BaseObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorInfo info) {
                surveyView.onError(info);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
				MarketResBean response=null;
				try {
					String str = responseBody.string();
                     response = new Gson().fromJson(str, MarketResBean.class);
				}catch (Exception e){
				}
				if(response!=null&&response.getBody().getCode()==2){
					SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
				}else {
                    surveyView.showMarketBadge(response);
				}

            }
        });
    }
}
