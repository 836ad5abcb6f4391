/*
 * Sends the goal and challenge-target requests of a goal-management screen to the server and hands
 * the parsed replies to a GoalManageView. Each public method fills a fresh GoalManageBody with its
 * own arguments only, wraps it with the head from buildHead, serializes it with Gson and posts it
 * as JSON through the UploadService in model to one path under SQBusiness/targetController. The
 * reply arrives in a BaseObserver whose subscription is registered through addSubscription. Its
 * onNext reads the body text, parses it, opens the session-expired dialog when the body code is 2
 * and otherwise passes the result to a view callback chosen per method. Transport failures go to
 * view.onError from onFailure.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.bean.request.goalmanage.GoalManageBody;
import com.telnobex.sq.bean.request.goalmanage.GoalManageReq;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageRes;
import com.telnobex.sq.bean.respone.goalmanage.GoalManageResList;
import com.telnobex.sq.sh.view.GoalManageView;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BaseObserver;
import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Apart from view and model, the presenter keeps no state: every call builds its own request, Gson
 * instance and observer, so nothing from one request carries into the next, and each reply reaches
 * only the callback of the method that sent it.
 */
public class GoalDatePresenterImpl extends BasePresenter implements AnalysisView
{
	/**
	 * Receives every result and every error; it is set once in the constructor and is called only
	 * from the observers' callbacks.
	 */
	private GoalManageView view;
	/**
	 * Created per presenter in the constructor; only postToUrl is called on it, always with a path
	 * under SQBusiness/targetController.
	 */
	public UploadService model;

	/*****
	 * 绑定view
	 ****/
	public GoalDatePresenterImpl(GoalManageView sourceDataView){
		this.view = sourceDataView;
		model = new UploadServiceImpl();
	}


	@Override
	public void loadOtherTargets(String dateType, String categoryId, String shopId, String time) {
		// The four filter values go into the body exactly as passed; Gson leaves out null fields
		// by default, so a null argument drops that key from the JSON instead of sending null.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setCategoryId(categoryId);
		body.setDateType(dateType);
		body.setShopId(shopId);
		body.setTime(time);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		// Every request in this class is sent with this same JSON media type; the charset tells
		// the server how the Gson text is encoded.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);

		// This is the only path here whose reply is parsed into GoalManageResList instead of
		// GoalManageRes, and the only one whose data is cleaned conditionally first.
		this.addSubscription(model.postToUrl("SQBusiness/targetController/selectOtherTargets",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageResList res = null;
						try {
							// string() reads the whole reply in one go, and an OkHttp response
							// body can be consumed only once, so the text is taken here before any
							// parsing.
							String s =responseBody.string();
							// The reply is parsed as a generic JsonObject first so that body.data
							// can be inspected and edited before the typed parse.
							JsonObject jsonObject = gson.fromJson(s,JsonObject.class);
							JsonObject json = jsonObject.getAsJsonObject("body");
							JsonElement jsonElement = json.get("data");
							// When data is the JSON string "" (for example
							// {"body":{"code":0,"data":""}}, whose data prints as two quote
							// marks), the key is removed so the typed parse below sees no data and
							// Gson does not try to read a string into that field; a missing data
							// key makes jsonElement null and ends in the catch block.
							if(jsonElement.toString().equals("")
									||jsonElement.toString().equals("\"\"")){
								json.remove("data");
							}
							String json4 = jsonObject.toString();
							// The edited tree is turned back into text and parsed a second time,
							// now as GoalManageResList.
							res = gson.fromJson(json4,GoalManageResList.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						// A body code of 2 opens SessionExpiredHandler's dialog with the server's
						// info text and skips the view callback; every other code goes to the view
						// unchanged.
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalListLoaded(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						// The ErrorInfo is forwarded unchanged, so the view gets request failures
						// and the parse failures caught in onNext through the same onError.
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadTargetYears() {
		// No body field is set here; the body is sent as a bare GoalManageBody next to the head
		// carrying the access token.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		addSubscription(model.postToUrl("SQBusiness/targetController/selectYearList",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							// The parsed year-list reply reaches the view through onGoalCreated.
							view.onGoalCreated(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void changeChallengeTarget(String totalGoals, String totalProfits, String id) {
		// totalGoals and totalProfits become the challenge target and challenge gross profit of
		// the record named by id; all three go out as strings exactly as passed.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setChallengeTarget(totalGoals);
		body.setChallengeGrossProfit(totalProfits);
		body.setId(id);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		addSubscription(model.postToUrl("SQBusiness/targetController/updateChallengeTarget",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							JsonObject jsonObject = gson.fromJson(s,JsonObject.class);
							// If the reply has no body object, json is null and the remove call
							// below throws, which lands in the catch block and reports through
							// onError.
							JsonObject json = jsonObject.getAsJsonObject("body");
							//移除data的{}
							json.remove("data");
							String json4 = jsonObject.toString();
							res = gson.fromJson(json4,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						// Here a null res calls nothing on the view beyond the onError already
						// sent; any code other than 2 reaches onGoalLoaded with a GoalManageRes
						// whose data was removed above.
						if (res != null) {
							if (res.getBody().getCode() == 2) {
								SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
							} else {
								view.onGoalLoaded(res);;
							}
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadTargetMonths() {
		// Same empty request as loadTargetYears, posted to the month-list path; the reply goes to
		// onGoalRejected.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		addSubscription(model.postToUrl("SQBusiness/targetController/selectMonthList",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalRejected(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadMonthSingleTargetDetail(String categoryId, String month, String userId, String type, String shopId) {
		// The five filters scope the lookup to one category, month, user, type and shop; the day
		// variant differs only in setting day instead of month and in its path.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setCategoryId(categoryId);
		body.setMonth(month);
		body.setUserId(userId);
		body.setType(type);
		body.setShopId(shopId);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		addSubscription(model.postToUrl("SQBusiness/targetController/selectMonthSingelTargetDetail",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							// The month single-target detail reaches the view through
							// onGoalSubmitted.
							view.onGoalSubmitted(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadDaySingleTargetDetail(String categoryId, String day, String userId, String type, String shopId) {
		// Mirrors loadMonthSingleTargetDetail with day instead of month, posted to the day path;
		// the reply goes to onGoalApproved.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setCategoryId(categoryId);
		body.setDay(day);
		body.setUserId(userId);
		body.setType(type);
		body.setShopId(shopId);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/selectDaySingelTargetDetail",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalApproved(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadTargetList(String date, int dateType) {
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setDate(date);
		// The int dateType is sent as text, so 3 becomes "3", matching the string dateType that
		// the other methods pass straight through.
		body.setDateType(dateType+"");
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/getTargetList",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalUpdated(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadTargetUserAuth() {
		// Another request with an empty body, like the year and month lists; the reply goes to
		// onGoalClosed.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/selectUserAuth",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalClosed(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void loadDayTargetDetail(String categoryId, String day, String userId, String type, String shopId) {
		// Same body as loadDaySingleTargetDetail but posted to selectDayTargetDetail; the reply
		// goes to onGoalDeleted.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setCategoryId(categoryId);
		body.setDay(day);
		body.setUserId(userId);
		body.setType(type);
		body.setShopId(shopId);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/selectDayTargetDetail",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalDeleted(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}

	@Override
	public void addChallengeTarget(String totalGoals, String totalProfits, String flag, String month, String day, String dateType, String categoryId,String shopId) {
		// flag is stored in the body's type field; the other arguments map onto the setters named
		// after them, and any null argument is omitted from the JSON by Gson.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setChallengeTarget(totalGoals);
		body.setChallengeGrossProfit(totalProfits);
		body.setType(flag);
		body.setMonth(month);
		body.setDay(day);
		body.setCategoryId(categoryId);
		body.setShopId(shopId);
		body.setDateType(dateType);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/insertChallengeTarget",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						// As in changeChallengeTarget, a null res leads to no view call beyond
						// onError; otherwise code 2 opens the dialog and any other code reaches
						// onGoalRevoked.
						if (res != null) {
							if (res.getBody().getCode() == 2) {
								SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
							} else {
								view.onGoalRevoked(res);;
							}
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}


	/**
	 * Every request head carries AppConfig.accessToken as its access token. The value is read on each
	 * call, so a change applies from the next request on.
	 */
	public Head buildHead()
	{
		Head head = new Head();
		head.setAccessToken(AppConfig.accessToken);
		return head;
	}

	@Override
	public void loadMonthTargetDetail(String categoryId, String month, String userId, String type, String shopId) {
		// Same body as loadMonthSingleTargetDetail, sent to selectMonthTargetDetail; the reply
		// goes to onGoalStatusChanged.
		GoalManageReq goalManageReq = new GoalManageReq();
		goalManageReq.setHead(buildHead());
		GoalManageBody body = new GoalManageBody();
		body.setCategoryId(categoryId);
		body.setMonth(month);
		body.setUserId(userId);
		body.setType(type);
		body.setShopId(shopId);
		goalManageReq.setBody(body);
		Gson gson = new Gson();
		String jsonstr = gson.toJson(goalManageReq);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
		
		this.addSubscription(model.postToUrl("SQBusiness/targetController/selectMonthTargetDetail",requestBody)
				.compose(new SchedulerTransformer<>())
				.subscribe(new BaseObserver<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						GoalManageRes res = null;
						try {
							String s =responseBody.string();
							res = gson.fromJson(s,GoalManageRes.class);
						} catch (Exception e) {
							view.onError(new ErrorInfo(e));
						}
						if (res != null && res.getBody().getCode() == 2) {
							SessionExpiredHandler.getInstance().showDialog(res.getBody().getInfo());
						} else {
							view.onGoalStatusChanged(res);;
						}
					}

					@Override
					protected void onFailure(ErrorInfo errorInfo) {
						view.onError(errorInfo);
					}

					@Override
					public void onCompleted() {

					}
				}));
	}
}
