/*
 * Turns requests keyed by group and goods ids into JSON POST calls and reports each reply to a
 * ComfixCommondityView. These calls load a group's goods, move a good between groups, save a sort
 * order, delete a good from a group and load a good's reminder. Every method builds a request bean
 * whose Head comes from buildHead and serializes it with Gson into a UTF-8 JSON RequestBody. It
 * sends the body through the ReportApi in apiService and subscribes a BaseObserver after applying
 * SchedulerTransformer. Each observer branches on the reply body's code: 0 and any other value go
 * to different view callbacks, while 2 opens the SessionExpiredHandler dialog with the reply's
 * info text. Each subscription is handed to the inherited addSubscription.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.comfixcommonditymove.ComfixCommondityMoveRequestBean;
import com.telnobex.sq.bean.request.comfixlist.ComfixListRequestBean;
import com.telnobex.sq.bean.request.deletecommondityfromcomfix.Body;
import com.telnobex.sq.bean.request.deletecommondityfromcomfix.DeleteCommondityFromComfixRequestBean;
import com.telnobex.sq.bean.request.querycommonditybyid.QueryCommondityByIDRequestBean;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.sh.view.ComfixCommondityView;

import app.api.ReportApi;
import app.api.ReportApiImpl;
import callback.ErrorInfo;
import app.config2.AppConfig;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;
import scheduler.SchedulerTransformer;

public class ComfixPresenter  extends BasePresenter implements BasePresenter2 {

    /**
     * Set once in the constructor; every observer below reports its results into this view.
     */
    private ComfixCommondityView view;
    public ComfixPresenter(ComfixCommondityView view)
    {
        this.view=view;
        // The field is declared below but has no initializer, so this assignment is the value
        // every request method uses unless outside code replaces the public field.
        apiService = new ReportApiImpl();
    }
    public ReportApi apiService;

    /**
     * Sends only the group id in the querycommonditybyid Body; on code 0 just the reply's data
     * reaches showComfixCommondities.
     */
    public void loadFocusGoodsByGroup(String groupId)
    {
        QueryCommondityByIDRequestBean queryCommondityByIDRequestBean=new QueryCommondityByIDRequestBean();
        com.telnobex.sq.bean.request.querycommonditybyid.Body body=new com.telnobex.sq.bean.request.querycommonditybyid.Body();
        body.setGroupId(groupId);
        queryCommondityByIDRequestBean.setBody(body);
        queryCommondityByIDRequestBean.setHead(buildHead());

        String route = new Gson().toJson(queryCommondityByIDRequestBean);
        // The media type marks the Gson text as UTF-8 JSON; every request method in this class
        // builds its body the same way.
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<QueryCommondityByIDResponeBean> observable = apiService.queryCommondityById(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<QueryCommondityByIDResponeBean>() {

                    @Override
                    public void onNext(QueryCommondityByIDResponeBean nodes) {
                        // Case choice: code 0 passes only the data on, code 2 shows the session
                        // dialog with the info text, and any other code, for instance 1, hands the
                        // whole reply object to showCommondityById.
                        if (nodes.getBody().getCode()==0) {
                            view.showComfixCommondities(nodes.getBody().getData());
                        } else if (nodes.getBody().getCode()==2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            view.showCommondityById(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Failures of the call itself arrive here instead of onNext, already in
                        // the ErrorInfo form that BaseObserver passes to this override.
                        view.onQueryError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Under RxJava 1 rules onCompleted follows onNext only when no error
                        // occurred, so onQueryDone is not called after onQueryError.
                        view.onQueryDone();
                    }
                });
        addSubscription(subscription);
    }



    /**
     * Sends source group, target group and goods id together in one move request; the three
     * strings are passed through unchecked, so equal from and to ids are sent as given.
     */
    public void moveGoodsBetweenComfix(String fromGroupId, String toGroupId, String goodsId)
    {

        ComfixCommondityMoveRequestBean comfixCommondityMoveRequestBean=new ComfixCommondityMoveRequestBean();
        com.telnobex.sq.bean.request.comfixcommonditymove.Body body=new com.telnobex.sq.bean.request.comfixcommonditymove.Body();
        body.setGroupIdFrom(fromGroupId);
        body.setGroupIdTo(toGroupId);
        body.setGoodsId(goodsId);
        comfixCommondityMoveRequestBean.setBody(body);
        comfixCommondityMoveRequestBean.setHead(buildHead());

        String route = new Gson().toJson(comfixCommondityMoveRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<ComfixCommondityMoveResponeBean> observable = apiService.moveComfixCommondity(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ComfixCommondityMoveResponeBean>() {

                    @Override
                    public void onNext(ComfixCommondityMoveResponeBean nodes) {
                        if (nodes.getBody().getCode()==0) {
                            view.showMoveFailure(nodes.getBody().getInfo());
                        } else if (nodes.getBody().getCode()==2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            // Codes other than 0 and 2 hand the full reply object to
                            // showMoveResultAgain.
                            view.showMoveResultAgain(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onMoveError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after whichever onNext branch was taken when the stream ends
                        // normally; it does not run once onMoveError has fired.
                        view.showEmptyComfix();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Posts the given ids, in list order, as the list field of a move-request Body; no group or
     * goods id is set here, and an empty list is still sent.
     */
    public void saveGoodsSort(List<String> list)
    {

        ComfixCommondityMoveRequestBean comfixCommondityMoveRequestBean=new ComfixCommondityMoveRequestBean();
        com.telnobex.sq.bean.request.comfixcommonditymove.Body body=new com.telnobex.sq.bean.request.comfixcommonditymove.Body();
        body.setList(list);
        comfixCommondityMoveRequestBean.setBody(body);
        comfixCommondityMoveRequestBean.setHead(buildHead());

        // Kept in a local variable because the observer below captures this same instance to parse
        // the raw reply.
        Gson gson=new Gson();
        String route = gson.toJson(comfixCommondityMoveRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // postToReportUrl takes the path as a string and yields a raw ResponseBody, so this method
        // parses the reply itself instead of receiving a typed bean.
        Observable<ResponseBody> observable = apiService.postToReportUrl("SQBusiness/goodsController/saveGroupGoodsSort", routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody nodes) {
                        ComfixCommondityMoveResponeBean comfixListResponeBeans=null;
                        try {
                            // string() reads the whole body; a read or JSON error is swallowed by
                            // the empty catch and leaves the bean null.
                            comfixListResponeBeans=gson.fromJson(nodes.string(), ComfixCommondityMoveResponeBean.class);
                        } catch (Exception e){}
                        // Both branches test for null first, so an unreadable reply skips the code
                        // checks and falls into the last branch, where showMoveResult receives
                        // null.
                        if (comfixListResponeBeans!=null&&comfixListResponeBeans.getBody().getCode()==0) {
                            view.showRemoveFailure(comfixListResponeBeans.getBody().getInfo());
                        } else if (comfixListResponeBeans!=null&&comfixListResponeBeans.getBody().getCode()==2) {
                            SessionExpiredHandler.getInstance().showDialog(comfixListResponeBeans.getBody().getInfo());
                        } else {
                            view.showMoveResult(comfixListResponeBeans);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // Uses the same onMoveError and showEmptyComfix callbacks as
                        // moveGoodsBetweenComfix, so those two callbacks alone do not show which
                        // of the two requests ended.
                        view.onMoveError(error);
                    }

                    @Override
                    public void onCompleted() {
                        view.showEmptyComfix();
                    }
                });
        addSubscription(subscription);

    }

    /**
     * The head carries AppConfig.accessToken as the access token. The field is read on every call, so
     * a changed value applies to the next request.
     */
    public Head buildHead()
    {
        Head head=new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
    /**
     * Sends group id and goods id in the deletecommondityfromcomfix Body built from the imported
     * Body class.
     */
    public void deleteGoodsFromComfix(String groupId,String goodsId)
    {

        DeleteCommondityFromComfixRequestBean deleteCommondityFromComfixRequestBean=new DeleteCommondityFromComfixRequestBean();
        Body body=new Body();
        body.setGroupId(groupId);
        body.setGoodsId(goodsId);
        deleteCommondityFromComfixRequestBean.setBody(body);
        deleteCommondityFromComfixRequestBean.setHead(buildHead());

        String route = new Gson().toJson(deleteCommondityFromComfixRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<DeleteCommondityFromComfixResponeBean> observable = apiService.deleteCommondityFromComfix(routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<DeleteCommondityFromComfixResponeBean>() {

                    @Override
                    public void onNext(DeleteCommondityFromComfixResponeBean nodes) {
                        // Code 0 passes only the info text to showComfixNotice, code 2 shows the
                        // session dialog, and any other code passes the whole reply to
                        // showDeleteFromComfixResult.
                        if (nodes.getBody().getCode()==0) {
                            view.showComfixNotice(nodes.getBody().getInfo());
                        } else if (nodes.getBody().getCode()==2) {
                            SessionExpiredHandler.getInstance().showDialog(nodes.getBody().getInfo());
                        } else {
                            view.showDeleteFromComfixResult(nodes);
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onDeleteError(error);
                    }

                    @Override
                    public void onCompleted() {
                        // Called only when the stream completes without error, after the onNext
                        // branch has run.
                        view.onDeleteDone();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests the reminder for one goods id at the selectFocusId path, again as a raw
     * ResponseBody that is parsed here into GoodsRemind.
     */
    public void loadGoodsRemind(String goodsId)
    {
        // The comfixlist Body carries the request, and only its goods id field is set.
        com.telnobex.sq.bean.request.comfixlist.Body body=new com.telnobex.sq.bean.request.comfixlist.Body();
        body.setGoodsID(goodsId);
        ComfixListRequestBean comfixListRequestBean=new ComfixListRequestBean();
        comfixListRequestBean.setBody(body);
        comfixListRequestBean.setHead(buildHead());

        Gson gson=new Gson();
        String route = gson.toJson(comfixListRequestBean);
        RequestBody routeBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Observable<ResponseBody> observable = apiService.postToReportUrl("SQBusiness/remindController/selectFocusId", routeBody);
        Subscription subscription = observable
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody nodes) {
                        GoodsRemind comfixListResponeBeans=null;
                        try {
                            comfixListResponeBeans=gson.fromJson(nodes.string(), GoodsRemind.class);
                        } catch (Exception e){
                            // A read or parse failure is reported as a message string and ends the
                            // callback, so the code checks below never run on an unparsed reply.
                            view.showComfixError(new ErrorInfo(e).getErrorMessage());
                            return;
                        }
                        if (comfixListResponeBeans.getBody().getCode()==0) {
                            view.showGoodsRemind(comfixListResponeBeans);
                        } else if (comfixListResponeBeans.getBody().getCode()==2) {
                            SessionExpiredHandler.getInstance().showDialog(comfixListResponeBeans.getBody().getInfo());
                        } else {
                            // Codes other than 0 and 2 reach the view only as the reply's info
                            // text, through the same showComfixError used for parse and transport
                            // failures.
                            view.showComfixError(comfixListResponeBeans.getBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        // This observer overrides no onCompleted, so this method gives the view no
                        // completion callback of its own.
                        view.showComfixError(error.getErrorMessage());
                    }
                });
        addSubscription(subscription);
    }

}
