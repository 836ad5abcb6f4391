/*
 * Declares how a screen receives goods notes for one list position and an ErrorInfo failure, and
 * how it handles WaitingDialog back presses.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.view.WaitingDialog;

public interface GoodsNotesView extends WaitingDialog.BackPressCallback {

    void showGoodsNotes(int itemPosition,GoodsNotesBean goodsNotesBean);

    void onError2(ErrorInfo errorInfo);


}
