package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.request.userinfo.UserInfoRequestBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.sh.view.UserProfileView;

import app.api.UserService;
import app.api.UserServiceImpl;
import callback.ErrorInfo;
import app.config2.AppConfig;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import scheduler.SchedulerTransformer;

/**
 * Loads the user profile with a token passed in by the caller, unlike the presenters that fill the
 * head from AppConfig.accessToken.
 */
public class UserInfoPresenter3 extends BasePresenter implements UserInfoContract {

    public UserService api;
    private UserProfileView view;

   public UserInfoPresenter3(UserProfileView view) {
      this.view = view;
      api = new UserServiceImpl();
   }


    @Override
    public void loadUserInfo(String token) {
        // Only the head is sent; the request bean gets no body.
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        Head head = new Head();
        head.setAccessToken(token);
        requestBean.setHead(head);
        Gson gson2 = new Gson();
        String json = gson2.toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        addSubscription(api.getUserInfo(requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(new BaseObserver<UserInfoResponeBean>() {
                    @Override
                    public void onNext(UserInfoResponeBean getNotices) {
                        // Code 0 stores the user id in AppConfig.loginUserId and the real name in
                        // AppConfig.realName before the view is told, so anything showUserData reads
                        // from those fields already sees the new values. Code 2 only shows the
                        // session dialog. Any other code passes the whole response bean to
                        // showUserInfo.
                        if (getNotices.getBody().getCode() == 0) {
                            //TO用户配置信息
                            AppConfig.loginUserId = getNotices.getBody().getData().getId();
                            AppConfig.realName = getNotices.getBody().getData().getRealName();
                            view.showUserData(getNotices.getBody().getData());
                        }else if (getNotices.getBody().getCode()==2){
                            SessionExpiredHandler.getInstance().showDialog(getNotices.getBody().getInfo());
                            return;
                        }else
                            view.showUserInfo(getNotices);
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onUserLoaded(error);
                    }

                    @Override
                    public void onCompleted() {
                        view.getUserInfoCompleted();
                    }
                }));
    }
}
