/*
 * Shows one session-expired dialog on the top activity and sends the user to login when it is
 * confirmed, cancelled or dismissed. Presenters reach it through the lazily created singleton when
 * a reply carries code 2. Any earlier dialog is removed first without triggering its logout.
 * Logout then starts LoginActivity in a cleared task, empties the access token and clears the
 * session.
 */
package com.telnobex.sq.sh.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.api.AppService;
import app.config2.AppConfig;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.view.DialogHelper;

import java.util.List;

public class SessionExpiredHandler extends BasePresenter implements BasePresenter2 {
    private static SessionExpiredHandler instance;
    /**
     * Dialog currently shown. logout resets it to null, which lets onDismiss skip a dismissal that
     * follows confirm or cancel.
     */
    private Dialog dialog = null;
    public AppService appService;

    private SessionExpiredHandler() {
        appService = new ApiClient();
    }

    public static SessionExpiredHandler getInstance(){
        if(instance == null)
        {
            instance = new SessionExpiredHandler();
        }

        return instance;
    }

    void logout(Activity activity){

        // 登录超时 跳转到登录页面
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing activities, so Back cannot return to
        // screens of the expired session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // 注销登录
        AppConfig.accessToken = "";
        dialog = null;
        AppSession.clearSession();

    }

    public void showDialog(String text){

        DialogHelper.getInstance().dismissAll();

        // Requires a non-empty AppConfig.activityStack; its last entry hosts the dialog.
        List<Activity> activityStack = AppConfig.activityStack;

        Activity curActivity = activityStack.get(activityStack.size() -1);
        if(curActivity == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()){
            // Removing the listener before dismiss stops the replaced dialog from logging out.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }

        dialog = new AlertDialog.Builder(curActivity).setMessage(text).setPositiveButton("确定", (dialog1, which) -> onConfirm(curActivity, dialog1, which))
                    .setOnDismissListener(dialog12 -> onDismiss(curActivity, dialog12))
                    .setOnCancelListener(dialog13 -> onCancel(curActivity, dialog13)).show();
    }


    private void onConfirm(Activity curActivity, DialogInterface dialog, int which) {
        logout(curActivity);
    }

    private void onDismiss(Activity curActivity, DialogInterface dialog) {
        // After confirm or cancel has run logout, this.dialog is null and this check returns, so
        // logout runs once.
        if (dialog != this.dialog) {
            return;
        }
        logout(curActivity);
    }

    private void onCancel(Activity curActivity, DialogInterface dialog) {
        logout(curActivity);
    }
}
