/*
 * Declares how a screen receives an item menu bean or an ErrorInfo failure, and how it handles
 * WaitingDialog back presses.
 */
package com.telnobex.sq.sh.view;

import callback.ErrorInfo;

import com.telnobex.sq.bean.respone.item_menu.ItemMenuBean;
import com.telnobex.sq.view.WaitingDialog;

public interface ItemMenuView extends WaitingDialog.BackPressCallback {
    void showItemMenu(ItemMenuBean returnBean);

    void onRequestError(ErrorInfo errorInfo);
}
