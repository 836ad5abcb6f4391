/*
 * Sends the checking and report requests of a CheckingView to the server and routes each reply
 * back to that view. Every public method fills a request bean with its arguments plus a Head
 * carrying AppConfig.accessToken, serializes it with Gson into a JSON RequestBody, calls the
 * matching apiService endpoint through SchedulerTransformer, and registers the BaseObserver
 * subscription with addSubscription. Each onNext branches on the reply's body code: 0 goes to a
 * method-specific view success call, 2 opens the SessionExpiredHandler dialog with the body info,
 * and any other code goes to a method-specific view failure call. Stream errors go to
 * view.onError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.AnalysisParam.Body;
import com.telnobex.sq.bean.request.AnalysisParam.SmartAnalysisRequestBean;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.CheckingBean;
import com.telnobex.sq.bean.request.checking.CheckingBody;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;
import com.telnobex.sq.bean.request.commonreport.CommonReportRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.sh.view.CheckingView;
import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import callback.ErrorInfo;
import scheduler.SchedulerTransformer;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CheckingPresenter extends BasePresenter implements CheckingReportPresenter {
    /**
     * Created as an ApiClient in the constructor and read by every request method at call time.
     * Because it is public and non-final, another AppService can be put in its place before a
     * request is made.
     */
    public AppService apiService;
    /**
     * Receives every outcome of every request: success beans, failure text, the whole bean in one
     * failure case, and stream errors from onError.
     */
    private CheckingView view;

    /**
     * Only binds the view and the client; no request is sent until one of the load, add, update,
     * delete or submit methods is called.
     */
    public CheckingPresenter(CheckingView checkingView) {
        this.view = checkingView;
        // Each presenter builds its own ApiClient, so two presenters do not share a client
        // instance.
        apiService = new ApiClient();
    }


    /**
     * Deletes one review comment by id. On success the view gets showCheckingItemRemoval; on a code
     * other than 0 or 2 the body info goes to showTip.
     */
    @Override
    public void deleteReportComment(String itemId) {
        // Only id is put in the body. With the default Gson used below, CheckingBody fields that
        // stay null are left out of the JSON.
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        checkingBody.setId(itemId);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        // AppConfig.accessToken is read on every call, so a value changed between calls applies to the
        // next request.
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        // The same local Gson instance also parses the reply, because the anonymous observer
        // captures it from this scope.
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        // OkHttp encodes the JSON string with the charset named in the media type, so non-ASCII
        // text in fields such as comments is sent as UTF-8.
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // addSubscription hands the subscription to BasePresenter. SchedulerTransformer is
        // composed before subscribe, and every endpoint in this class uses that same chain.
        addSubscription(apiService.removeCommentById(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {

            @Override
            public void onNext(ResponseBody response) {
                CheckingResBean checkingResBean = null;
                try {
                    // ResponseBody.string() reads the whole reply into memory and may be called
                    // only once per body. Its IOException is the only failure this catch handles.
                    String result = response.string();
                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The handler reports the read failure and returns, so the code check below
                    // never runs on a bean that was not parsed.
                    view.onError(new ErrorInfo(e));
                    return;
                }

                // Code 0 means success, and the whole parsed bean goes to the view, not just its
                // data.
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingItemRemoval(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {
                        // For code 2 the SessionExpiredHandler singleton shows the server's info
                        // text, and the view gets no callback for this request.
                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        view.showTip(checkingResBean.getBody().getInfo());

                    }
                }


            }


            // Completion does nothing, because results arrive only through onNext and errors only
            // through onError.
            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                // Failures of the request stream itself, as opposed to non-zero codes in a parsed
                // reply, end up here and are passed straight to the view.
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void loadFpWeekList() {
        // No body field is set, so the access token in the head is the only value this call
        // supplies.
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // This uses the same build, serialize and subscribe chain as deleteReportComment; only the
        // endpoint, the reply type and the view calls differ.
        addSubscription(apiService.loadWeekList(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBeanList checkingResBeanList = null;
                try {
                    String result = response.string();
                    // The reply is parsed as a CheckingResBeanList. The calendar-dates, solution,
                    // trend and my-reports loads use the same list-shaped bean.
                    checkingResBeanList = gson.fromJson(result, CheckingResBeanList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On code 0 the list bean goes to showCheckingListDetail. Codes other than 0 and 2
                // put the body info into showWarning.
                if (checkingResBeanList.getBody().getCode() == 0) {
                    view.showCheckingListDetail(checkingResBeanList);
                } else {
                    if (checkingResBeanList.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBeanList.getBody().getInfo());
                    } else {
                        view.showWarning(checkingResBeanList.getBody().getInfo());

                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }

    @Override
    public void loadFpCalendarDates(String dimensionId) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // The dimension id is the only body field set. A null dimensionId is left out of the JSON
        // by the default Gson.
        checkingBody.setDimensionId(dimensionId);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // The reply comes back from loadCalendarAllDates and is handled as a list, like
        // loadFpWeekList.
        addSubscription(apiService.loadCalendarAllDates(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {

            @Override
            public void onNext(ResponseBody response) {
                CheckingResBeanList checkingResBeanList = null;
                try {
                    String result = response.string();

                    checkingResBeanList = gson.fromJson(result, CheckingResBeanList.class);
                } catch (IOException e) {
                    // A failure to read the reply is reported to the view, and the handler stops
                    // here.
                    view.onError(new ErrorInfo(e));
                    return;
                }
                // Success gives the list to showCheckingListPage. Codes other than 0 and 2 send
                // the body info to showDeleteFailure.
                if (checkingResBeanList.getBody().getCode() == 0) {
                    view.showCheckingListPage(checkingResBeanList);
                } else {
                    if (checkingResBeanList.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBeanList.getBody().getInfo());
                    } else {
                        view.showDeleteFailure(checkingResBeanList.getBody().getInfo());

                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void loadFpSolutionList() {

        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();

        // Here the head is set before the body, unlike the other methods. The order has no effect,
        // because serialization happens only after both are set.
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        checkingBean.setBody(checkingBody);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // loadSolutionList takes the same empty-body, token-only request as loadFpWeekList, but
        // its success goes to showCheckingListSummary.
        addSubscription(apiService.loadSolutionList(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBeanList checkingResBeanList = null;
                try {
                    String result = response.string();

                    checkingResBeanList = gson.fromJson(result, CheckingResBeanList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (checkingResBeanList.getBody().getCode() == 0) {
                    view.showCheckingListSummary(checkingResBeanList);
                } else {
                    if (checkingResBeanList.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBeanList.getBody().getInfo());
                    } else {
                        // Unlike most handlers, the failure text comes from the list bean's
                        // top-level getMsg rather than from the body's info.
                        view.showQueryFailure(checkingResBeanList.getMsg());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void loadFpCalendarDateData() {
        CheckingBean checkingBean = new CheckingBean();
        // The body is empty as in loadFpWeekList, but the reply below is parsed as a single
        // CheckingResBean rather than a list.
        CheckingBody checkingBody = new CheckingBody();

        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // The calendar date data request carries only the token; the server reply alone decides
        // which date data comes back.
        addSubscription(apiService.loadCalendarDateData(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBean checkingResBean = null;
                try {
                    String result = response.string();
                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 0 passes the bean to showCheckingItemStatus. Codes other than 0 and 2 put
                // the body info into showEmptyResult.
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingItemStatus(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        view.showEmptyResult(checkingResBean.getBody().getInfo());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));

    }


    @Override
    public void loadReportDetail(String reportId) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // The report id is sent in the body's id field, the same field deleteReportComment uses
        // for a comment id.
        checkingBody.setId(reportId);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // loadFpReportById gets the one-field body built above, and its reply is parsed as a
        // single CheckingResBean.
        addSubscription(apiService.loadFpReportById(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                CheckingResBean checkingResBean = null;
                try {
                    String result = responseBody.string();

                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onError(new ErrorInfo(e));
                    return;
                }
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingItemUpdate(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {

                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        // Any code other than 0 and 2 still passes the whole bean, not an info
                        // string, to showCheckingItemSummary. Code 0 goes to
                        // showCheckingItemUpdate.
                        view.showCheckingItemSummary(checkingResBean);
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void addReportComment(String reportId, String comment, String creator) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // Report id, comment text and creator are the three body fields sent. The default Gson
        // drops any of them that is null.
        checkingBody.setReportId(reportId);
        checkingBody.setComment(comment);
        checkingBody.setCreator(creator);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // addFpComment posts the new comment, and its reply is handled with the same read, parse
        // and branch steps as the report detail load.
        addSubscription(apiService.addFpComment(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBean checkingResBean = null;
                try {
                    String result = response.string();

                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onError(new ErrorInfo(e));
                    return;
                }
                // Code 0 hands the reply bean to showCheckingItemDetail.
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingItemDetail(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        // Failure text is taken from the top-level msg, as in loadFpSolutionList.
                        view.showUpdateFailure(checkingResBean.getMsg());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }




    @Override
    public void loadFpTrendList(String mark, String note) {
        // This request uses CommonReportRequestBean instead of CheckingBean, so its JSON body has
        // askKey and paramChr rather than CheckingBody fields. The head is built the same way.
        CommonReportRequestBean commonReportRequestBean = new CommonReportRequestBean();
        // The commonreport Body is written fully qualified because the imported name Body already
        // refers to the AnalysisParam Body that requestSmartAnalysis uses.
        com.telnobex.sq.bean.request.commonreport.Body body = new com.telnobex.sq.bean.request.commonreport.Body();
        // mark is sent as askKey and note as paramChr, both passed through unchanged.
        body.setAskKey(mark);
        body.setParamChr(note);
        commonReportRequestBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        commonReportRequestBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(commonReportRequestBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        new StringBuilder().append("").append(jsonInsertMessage);
        // The trend reply is parsed as a list even though the request bean differs from the
        // CheckingBean used elsewhere.
        addSubscription(apiService.loadTrendListData(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBeanList checkingResBeanList = null;
                try {
                    String result = response.string();
                    checkingResBeanList = gson.fromJson(result, CheckingResBeanList.class);
                } catch (IOException e) {
                    view.onError(new ErrorInfo(e));
                    return;
                }
                // Success gives the list to showCheckingItems. Codes other than 0 and 2 send the
                // body info to showLoadFailure.
                if (checkingResBeanList.getBody().getCode() == 0) {
                    view.showCheckingItems(checkingResBeanList);
                } else {
                    if (checkingResBeanList.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBeanList.getBody().getInfo());
                    } else {
                        view.showLoadFailure(checkingResBeanList.getBody().getInfo());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }



    @Override
    public void loadFpLastWeekPlan(String reportId) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // The reportId argument is sent in the dimensionId field, not in id, so the server
        // receives it under the dimensionId name.
        checkingBody.setDimensionId(reportId);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // loadLastWeekPlan returns a single bean. A read failure is reported to the view and stops
        // the handler before the code check.
        addSubscription(apiService.loadLastWeekPlan(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBean checkingResBean = null;
                try {
                    String result = response.string();
                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (IOException e) {
                    view.onError(new ErrorInfo(e));
                    return;
                }
                // Code 0 goes to showCheckingItem. Codes other than 0 and 2 send the body info to
                // showHint.
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingItem(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        view.showHint(checkingResBean.getBody().getInfo());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void updateFpReport(Report report, List<ReportQuestionData> reportQuestionData) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // The body carries the Report and its question list. Gson writes the list as a JSON array
        // and leaves it out when it is null.
        checkingBody.setReport(report);
        checkingBody.setReportQuestionData(reportQuestionData);


        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // updateFpReply's reply goes through an extra edit step before it is bound, as described
        // below.
        addSubscription(apiService.updateFpReply(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
              @Override
              public void onNext(ResponseBody response) {
                  CheckingResBean checkingResBean = null;
                  try {
                      String rest = response.string();
                      // The reply is first read as a generic JsonObject tree, so it can be edited
                      // before it is bound to CheckingResBean.
                      JsonObject jsonObject = gson.fromJson(rest, JsonObject.class);
                      // 先去掉 body 中的 data 字段再解析
                      JsonObject bodyAsJson = jsonObject.getAsJsonObject("body");
                      // getAsJsonObject returns the nested object itself, so removing data here
                      // also changes jsonObject. For example,
                      // {"body":{"code":0,"info":"ok","data":[...]}} is rebuilt as
                      // {"body":{"code":0,"info":"ok"}}, and the bean's data stays unset.
                      bodyAsJson.remove("data");
                      // toString serializes the edited tree again, and the result is then bound to
                      // CheckingResBean like the other replies.
                      String result = jsonObject.toString();
                      checkingResBean = gson.fromJson(result, CheckingResBean.class);
                  } catch (IOException e) {
                      e.printStackTrace();
                      view.onError(new ErrorInfo(e));
                      return;
                  }
                  // Code 0 sends the bean to showCheckingResult. Codes other than 0 and 2 send the
                  // body info to showStatus.
                  if (checkingResBean.getBody().getCode() == 0) {
                      view.showCheckingResult(checkingResBean);
                  } else {
                      if (checkingResBean.getBody().getCode() == 2) {
                          SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                      } else {
                          view.showStatus(checkingResBean.getBody().getInfo());
                      }
                  }

              }


              @Override
              public void onCompleted() {
              }

              @Override
              protected void onError(ErrorInfo errorInfo) {
                  view.onError(errorInfo);
              }
          }));
    }


    /**
     * Submits report data, question data and chart data, with finished sent as isFinished. The
     * reply's body data is stripped exactly as in updateFpReport.
     */
    @Override
    public void submitReport(String finished, ReportData reportData, List<ReportQuestionData> reportQuestionData, List<ChartData> chartData) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // finished is passed through as a string in isFinished, and nothing here checks its value.
        checkingBody.setIsFinished(finished);
        checkingBody.setReportData(reportData);
        checkingBody.setReportQuestionData(reportQuestionData);
        // Report data, question data and chart data all go in the same CheckingBody. The default
        // Gson leaves out any of them that is null.
        checkingBody.setChartData(chartData);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);

        // addFpReport's reply has body.data removed before binding, using the same tree edit as
        // updateFpReport.
        addSubscription(apiService.addFpReport(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                CheckingResBean checkingResBean = null;
                try {
                    String rest = response.string();
                    JsonObject jsonObject = gson.fromJson(rest, JsonObject.class);

                    // 先去掉 body 中的 data 字段再解析
                    JsonObject bodyAsJson = jsonObject.getAsJsonObject("body");
                    bodyAsJson.remove("data");

                    String result = jsonObject.toString();
                    checkingResBean = gson.fromJson(result, CheckingResBean.class);
                } catch (Exception e) {
                    // This catch takes any Exception. Besides read failures, a reply that is not
                    // valid JSON, or one with no body object so that remove fails, is also
                    // reported through view.onError.
                    e.printStackTrace();
                    view.onError(new ErrorInfo(e));
                    return;
                }
                // Code 0 goes to showCheckingResultAgain. Codes other than 0 and 2 send the body
                // info to showCheckSuccess.
                if (checkingResBean.getBody().getCode() == 0) {
                    view.showCheckingResultAgain(checkingResBean);
                } else {
                    if (checkingResBean.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBean.getBody().getInfo());
                    } else {
                        view.showCheckSuccess(checkingResBean.getBody().getInfo());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }


    @Override
    public void loadMyFpReports(String dimensionId, Integer page, Integer limit) {
        CheckingBean checkingBean = new CheckingBean();
        CheckingBody checkingBody = new CheckingBody();
        // Dimension, page and limit are sent as given, and nothing here checks that page or limit
        // is positive. For example, page 1 with limit 20 puts both numbers in the body beside
        // dimensionId.
        checkingBody.setDimensionId(dimensionId);
        checkingBody.setLimit(limit);
        checkingBody.setPage(page);
        checkingBean.setBody(checkingBody);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        checkingBean.setHead(head);
        Gson gson = new Gson();
        String jsonInsertMessage = gson.toJson(checkingBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
        // loadMyReplies returns a list reply for the requested page.
        addSubscription(apiService.loadMyReplies(dateMessageParams).compose(new SchedulerTransformer<>()).subscribe(new BaseObserver<ResponseBody>() {

            @Override
            public void onNext(ResponseBody response) {
                CheckingResBeanList checkingResBeanList = null;
                try {
                    String result = response.string();
                    checkingResBeanList = gson.fromJson(result, CheckingResBeanList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Code 0 sends the list to showCheckingList. Codes other than 0 and 2 send the
                // body info to showUpdateFailure, the same view method addReportComment calls with
                // its top-level msg.
                if (checkingResBeanList.getBody().getCode() == 0) {
                    view.showCheckingList(checkingResBeanList);
                } else {
                    if (checkingResBeanList.getBody().getCode() == 2) {
                        SessionExpiredHandler.getInstance().showDialog(checkingResBeanList.getBody().getInfo());
                    } else {
                        view.showUpdateFailure(checkingResBeanList.getBody().getInfo());
                    }
                }

            }


            @Override
            public void onCompleted() {
            }

            @Override
            protected void onError(ErrorInfo errorInfo) {
                view.onError(errorInfo);
            }
        }));
    }



    @Override
    public void requestSmartAnalysis(String id,String blockId) {
        // This request uses SmartAnalysisRequestBean with the imported AnalysisParam Body, not
        // CheckingBean.
        SmartAnalysisRequestBean requestBean = new SmartAnalysisRequestBean();

        Body body = new Body();
        // id is sent as appUid and blockId as reportId.
        body.setAppUid(id);
        body.setReportId(blockId);
        requestBean.setBody(body);
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        requestBean.setHead(head);

        // No Gson instance is kept here, because this reply arrives already typed and is not
        // parsed by hand.
        String jsonInsertMessage = new Gson().toJson(requestBean);
        RequestBody dateMessageParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInsertMessage);
       // getSmartReport yields a SmartReportParamResponBean directly, so this handler has no
       // string read and no IOException handling.
       addSubscription(apiService.getSmartReport(dateMessageParams)
                .compose(new SchedulerTransformer<>()).subscribe(
                        new BaseObserver<SmartReportParamResponBean>() {
                            @Override
                            public void onNext(SmartReportParamResponBean response) {
                                // Success needs a non-null response, a non-null body and code 0.
                                // In that case only the body data, not the whole bean, goes to
                                // showAnalysisParam.
                                if (response != null && response.getBody() != null && response.getBody().getCode() == 0) {
                                    // 分析的参数
                                    view.showAnalysisParam(response.getBody().getData());
                                } else {
                                    if (response.getBody().getCode() == 2) {
                                        SessionExpiredHandler.getInstance().showDialog(response.getBody().getInfo());
                                    } else {
                                        // Codes other than 0 and 2 send the body info to
                                        // showSubmitFailure.
                                        view.showSubmitFailure(response.getBody().getInfo());
                                    }
                                }
                            }

                            @Override
                            protected void onError(ErrorInfo errorInfo) {
                                view.onError(errorInfo);

                            }

                            @Override
                            public void onCompleted() {
                            }
                        }));


    }

}
