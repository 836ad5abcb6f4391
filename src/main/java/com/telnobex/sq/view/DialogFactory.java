package com.telnobex.sq.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Builds the loading dialogs that presenters dismiss when a request ends.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Shows a new loading dialog with the given text and returns it. A back press closes it; a
     * touch outside does not. Nothing is shown for an Activity that is finishing.
     */
    public static Dialog createLoadingDialog(Context context, String text) {
        WaitingDialog dialog = new WaitingDialog(context, text, null);
        dialog.setCancelable(true);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
