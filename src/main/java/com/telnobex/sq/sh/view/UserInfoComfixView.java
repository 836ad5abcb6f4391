/*
 * Declares callbacks for a user info screen that also moves comfix commodities and adds attention.
 * It has a progress signal, String error and message methods, on-callbacks that take
 * callback.ErrorInfo, and show methods for the add comfix, move, attention and user info beans.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

public interface UserInfoComfixView {
    void showProgress();


    void showCommondityError(String message);


    void onGoodsLoaded(callback.ErrorInfo errorInfo);


    void onUserLoaded(callback.ErrorInfo errorInfo);


    void clearUserInfo();


    void getUserInfoCompleted();


    void showComfixMoveMessage(String message);


    void showAddComfix(AddComfixResponeBean responeBean);


    void showUserInfo(UserInfoResponeBean userInfoResponeBean);


    void onAttentionLoaded(callback.ErrorInfo errorInfo);


    void showComfixMoved(ComfixCommondityMoveResponeBean responeBean);


    void showAttentionError(String message);


    void showAttentionAdded(AddCommondityAttentionResponeBean responeBean);


    /**
     * Takes userinfo.Data from the same package as the UserInfoResponeBean given to showUserInfo.
     */
    void showUserData(Data data);

}
