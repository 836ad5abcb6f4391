/*
 * Holds a single shared waiting dialog and a single message dialog, both WaitingDialog, behind a
 * lazily made instance. Each show method goes through show(), which first closes the dialog
 * already in that slot. The new dialog is stored in the slot, or null when it could not be shown.
 * dismissAll() closes both and clears both slots.
 */
package com.telnobex.sq.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Keeps the app's one waiting dialog and one message dialog. A new show replaces the dialog that
 * is showing; dismissAll closes both.
 */
public class DialogHelper {
    /**
     * Made on first use by the synchronized getInstance().
     */
    private static DialogHelper instance;
    private WaitingDialog waitingDialog;
    private WaitingDialog messageDialog;

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void showWaitingDialog(Context context, WaitingDialog.BackPressCallback callback) {
        // The empty string is passed as the text.
        showWaitingDialogWithText(context, "", callback);
    }

    /**
     * Not cancelable: only the callback (on back) or dismissAll close it.
     */
    public void showWaitingDialogWithText(Context context, String text, WaitingDialog.BackPressCallback callback) {
        waitingDialog = show(waitingDialog, context, text, callback, false);
    }

    /**
     * Like showWaitingDialogWithText, but a touch outside closes it.
     */
    public void showCancelableWaitingDialog(Context context, String text, WaitingDialog.BackPressCallback callback) {
        waitingDialog = show(waitingDialog, context, text, callback, true);
        // show() returns null when the context is null or its Activity is finishing, so there may
        // be no dialog to configure.
        if (waitingDialog != null) {
            waitingDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void showMessageDialog(Context context, String text, WaitingDialog.BackPressCallback callback, boolean cancelable) {
        messageDialog = show(messageDialog, context, text, callback, cancelable);
    }

    public Dialog getWaitingDialog() {
        return waitingDialog;
    }

    public Dialog getMessageDialog() {
        return messageDialog;
    }

    /**
     * The references are cleared so that later getters return null and no closed dialog is kept.
     */
    public void dismissAll() {
        dismiss(waitingDialog);
        dismiss(messageDialog);
        waitingDialog = null;
        messageDialog = null;
    }

    /**
     * The old dialog is closed even when no new one can be shown. In that case the caller's slot
     * becomes null.
     */
    private static WaitingDialog show(WaitingDialog old, Context context, String text,
                                      WaitingDialog.BackPressCallback callback, boolean cancelable) {
        dismiss(old);
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        WaitingDialog dialog = new WaitingDialog(context, text, callback);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Only a dialog that is showing is closed; null or already hidden dialogs are ignored.
     */
    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }
}
