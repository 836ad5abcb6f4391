/*
 * Declares the callbacks a screen implements for comfix lists and their pages, user info, adding
 * attention to a commodity and deleting one from a comfix. It also covers string messages, several
 * kinds of ErrorInfo error, and completion signals for submit, refresh and loading.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import java.util.List;

public interface ComfixAttentionView {
    void showComfixList(ComfixListResponeBean returnBean);

    void showComfixListPage(ComfixListResponeBean returnBean);

    void showUserInfo(UserInfoResponeBean returnBean);

    /**
     * Takes the userinfo Data by its full name because the Data imported here is the comfixlist
     * one used by the list methods.
     */
    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void showAddAttentionResult(AddCommondityAttentionResponeBean toJavaObject);

    void showAttentionList(List<Data> data);

    void showComfixItems(List<Data> data);

    void showComfixMessage(String msg);

    void showAttentionError(String msg);

    void showDeleteFromComfix(DeleteCommondityFromComfixResponeBean toJavaObject);

    void showRefreshHint();

    void showEmptyView();

    void onQueryError(ErrorInfo errorInfo);

    void onTimeout(ErrorInfo errorInfo);

    void onAttentionError(ErrorInfo errorInfo);

    void onUserInfoError(ErrorInfo errorInfo);

    void hideLoadingDialog();

    void onSubmitDone();

    void onRefreshDone();

    void onLoadError(ErrorInfo errorInfo);


}
