/*
 * Declares the callbacks for a goods reminder screen: a reminder as a whole or for one list
 * position, comfix lists, add and cancel attention results, and messages and toasts. It also has
 * ErrorInfo paths for request, server and timeout failures.
 */
package com.telnobex.sq.sh.view;

import android.app.Dialog;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;

import java.util.List;

public interface GoodsRemindView {
    void showRemind(GoodsRemind goodsRemind);

    void showFailure(String msg);

    void showRemindAt(int itemPosition, GoodsRemind returnBean);

    void onRequestError(ErrorInfo info);

    void onServerError(ErrorInfo info);

    void onTimeout(ErrorInfo info);

    void showMessage(String msg);

    void showComfixListResult(ComfixListResponeBean toJavaObject);

    void onAddAttentionResult(AddCommondityAttentionResponeBean toJavaObject);

    void onCancelAttentionResult(CancelCommondityAttentionResponeBean toJavaObject);

    void showComfixList(List<Data> data);

    void showToast(String msg);

    void showRemindDetail(GoodsRemind returnBean);

    /**
     * Unlike the other methods here, this one returns a value: the implementer's Dialog, which the
     * caller can then control directly.
     */
    Dialog getLoadingDialog();
}
