/*
 * Serves the group and task screens: it requests the person tree and the user's goods groups, and
 * it creates and deletes shared groups. Each request bean is posted as JSON through a ReportApi3
 * model, and results are reported to a GroupView. Each call is registered with addSubscription,
 * reads the reply text, maps it with Gson and branches on body code. Code 0 passes the parsed
 * result to a view method chosen per call, code 2 opens the session-expired dialog, and any other
 * code shows the server's info text. A failure caught in the try block shows the exception message
 * and ends the handler.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.querygrouplist.QueryGroupListRequestBean;
import com.telnobex.sq.bean.request.sharegroup.ShareGroupRequestBean;
import com.telnobex.sq.bean.request.task.NewTaskRequest;
import com.telnobex.sq.bean.request.task.TaskBody;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.getpersontree.GetPersonTreeResponseBean;
import com.telnobex.sq.bean.respone.grouprespon.GroupResponeBean;
import com.telnobex.sq.bean.respone.querygrouplist.QueryGroupListResponeBean;
import com.telnobex.sq.sh.view.GroupView;

import java.io.IOException;

import app.api.ReportApi3;
import app.api.ReportApiImpl3;
import app.config2.AppConfig;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import scheduler.SchedulerTransformer;

public class GroupTaskPresenter extends BasePresenter implements ShareGroupView {
    public ReportApi3 model;
    public GroupView view;

    /**
     * The model is created here, one ReportApiImpl3 per presenter. Because it is public and not
     * final, it can be swapped before any request is made.
     */
    public GroupTaskPresenter(GroupView view) {
        this.view = view;
        model = new ReportApiImpl3();
    }

    private String stripEmptyData(String json) {
        JsonObject jsonObj = new Gson().fromJson(json, JsonObject.class);
        JsonElement dataElem = jsonObj.getAsJsonObject("body").get("data");
        if (dataElem != null && dataElem.toString().equals("\"\"")) {
            jsonObj.getAsJsonObject("body").remove("data");
        }
        return jsonObj.toString();
    }

    //新建任务
    @Override
    public void loadDutyUserTreeList(String configCode, String name, String dutyId, String type) {
        NewTaskRequest newTaskRequest = new NewTaskRequest();
        TaskBody taskBody = new TaskBody();
        // configCode, name, dutyId and type are copied into the body unchanged. None is checked
        // for null, and Gson's default leaves null ones out of the JSON.
        taskBody.setConfigCode(configCode);
        taskBody.setName(name);
        taskBody.setDutyId(dutyId);
        taskBody.setType(type);
        newTaskRequest.setBody(taskBody);
        Head head = new Head();
        // Same head as buildHead makes, built inline; AppConfig.accessToken is read on each call, so a
        // change to it reaches later requests.
        head.setAccessToken(AppConfig.accessToken);
        newTaskRequest.setHead(head);
        // This Gson instance is reused in onNext to map the reply; the anonymous observer can
        // capture it because the local is never reassigned.
        Gson gson = new Gson();
        String json = gson.toJson(newTaskRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(model.selectDutyUserTreeList(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showGroupMessage(error.getMessage());
                    }

                    // onCompleted is overridden with an empty body, so completion of the call does
                    // nothing further in this observer.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        GetPersonTreeResponseBean responseBean = null;
                        try {
                            String redata = responseBody.string();
                            responseBean = gson.fromJson(redata, GetPersonTreeResponseBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.showGroupMessage(e.getMessage());
                            return;
                        }
                        // Code 0 shows the tree and code 2 opens the session dialog. Any other
                        // code goes to showGroupError, whereas the other calls in this class use
                        // showGroupMessage for that case.
                        if (responseBean.getBody().getCode() == 0) {
                            view.showPersonTree(responseBean);
                        } else if (responseBean.getBody().getCode() == 2) {
                            //用户session过期
                            SessionExpiredHandler.getInstance().showDialog(responseBean.getBody().getInfo());
                        } else {
                            view.showGroupError(responseBean.getBody().getInfo());
                        }
                    }

                }));
    }

    //请求分组列表
    @Override
    public void loadUserGoodsGroupList(String userId, int isvisible) {
        com.telnobex.sq.bean.request.querygrouplist.Body body =
                new com.telnobex.sq.bean.request.querygrouplist.Body();
        // isvisible is sent as the body's IsOnece field, passed through with no range check.
        body.setIsOnece(isvisible);
        body.setUserId(userId);
        QueryGroupListRequestBean requestBean = new QueryGroupListRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.selectUserGoodsGroupListApp(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showGroupMessage(error.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        QueryGroupListResponeBean responeString = null;

                        try {
                            String redata = responseBody.string();

                            responeString = gson.fromJson(redata, QueryGroupListResponeBean.class);
                        } catch (Exception e) {
                            view.showGroupMessage(e.getMessage());
                            return;
                        }
                        if (responeString.getBody().getCode() == 0) {
                            // Only the data part of the body reaches the view, not the whole
                            // response bean.
                            view.showGroupList(responeString.getBody().getData());
                        } else if (responeString.getBody().getCode() == 2) {
                            //用户session过期
                            SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                        } else {
                            view.showGroupMessage(responeString.getBody().getInfo());
                        }

                    }
                }));

    }

    //创建分组
    @Override
    public void submitShare(com.telnobex.sq.bean.request.sharegroup.Body body) {
        // The caller builds the body, and this method adds only the head, so any field the caller
        // leaves unset is missing from the request.
        ShareGroupRequestBean requestBean = new ShareGroupRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.shareGroup(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showGroupMessage(error.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        GroupResponeBean responeString = null;
                        try {
                            String redata = responseBody.string();

                            responeString = gson.fromJson(redata, GroupResponeBean.class);
                        } catch (Exception e) {
                            view.showGroupMessage(e.getMessage());
                            return;
                        }
                        if (responeString.getBody().getCode() == 0) {
                            // On success the whole GroupResponeBean goes to showGroupDelete.
                            // cancelShare maps the same bean type but reports success through
                            // showGroupInfo.
                            view.showGroupDelete(responeString);
                        } else if (responeString.getBody().getCode() == 2) {
                            //用户session过期
                            SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                        } else {
                            view.showGroupMessage(responeString.getBody().getInfo());
                        }
                    }
                }));

    }

    /**
     * Head used by every request here except loadDutyUserTreeList, which builds its own with the same
     * token.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    //删除分组
    @Override
    public void cancelShare(String groupId) {
        com.telnobex.sq.bean.request.cancelsharegroup.Body body =
                new com.telnobex.sq.bean.request.cancelsharegroup.Body();
        // The group id is the only body field. The request bean here is the cancelsharegroup type,
        // which is distinct from the sharegroup type of the same simple name that submitShare
        // uses.
        body.setGroupId(groupId);
        com.telnobex.sq.bean.request.cancelsharegroup.ShareGroupRequestBean requestBean =
                new com.telnobex.sq.bean.request.cancelsharegroup.ShareGroupRequestBean();
        requestBean.setBody(body);
        requestBean.setHead(buildHead());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(model.cancelShareGroup(requestBody).compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.showGroupMessage(error.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        GroupResponeBean responeString = null;
                        try {
                            String redata = responseBody.string();

                            responeString = gson.fromJson(redata, GroupResponeBean.class);
                        } catch (Exception e) {
                            view.showGroupMessage(e.getMessage());
                            return;
                        }
                        if (responeString.getBody().getCode() == 0) {
                            view.showGroupInfo(responeString);
                        } else if (responeString.getBody().getCode() == 2) {
                            //用户session过期
                            SessionExpiredHandler.getInstance().showDialog(responeString.getBody().getInfo());
                        } else {
                            view.showGroupMessage(responeString.getBody().getInfo());
                        }
                    }
                }));

    }

}
