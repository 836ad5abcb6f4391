/*
 * Reference-counted, non-cancelable loading dialog. Each show raises a counter and displays the
 * dialog if it is not already visible. Each hide lowers the counter and dismisses the dialog only
 * when it reaches zero. forceDismiss closes the dialog at once but leaves the counter as it is.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class LoadingDialog {
    private boolean showing = false;
    private int showCount = 0;
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.loaddialog);
        dialog.setCancelable(false);

        messageView = (TextView) dialog.findViewById(R.id.loadmessage);
    }

    public void show() {
        // Counts even when the dialog is already showing, so nested callers each need their own
        // hide.
        showCount++;
        if (!(dialog == null || dialog.isShowing())) {
            dialog.show();
            showing = true;
        }
    }

    // Dismisses only once every show() has been matched by a hide()
    public void hide() {
        // The count never goes below 0, so an unmatched hide still takes the dismiss branch.
        if (showCount > 0) {
            showCount--;
        }

        if (showCount == 0) {
            if (!(dialog == null || !dialog.isShowing())) {
                dialog.dismiss();
            }

            showing = false;
        }
    }

    /**
     * showCount is not reset, so after this call the dialog still needs as many hide calls as
     * unmatched show calls before the count reaches zero.
     */
    public void forceDismiss() {
        if (!(dialog == null || !dialog.isShowing())) {
            dialog.dismiss();
        }

        showing = false;
    }

    public boolean isLoading() {
        return showing;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
