package com.telnobex.sq.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

/**
 * Waiting dialog with an optional text, on the loaddialog layout. A back press while it shows
 * goes to the BackPressCallback instead of closing it.
 */
public class WaitingDialog extends Dialog {

    /** Told when the user presses back while the dialog shows; it usually dismisses the dialog. */
    public interface BackPressCallback {
        void onBackPressRequested();
    }

    private final BackPressCallback callback;
    private boolean cancelable = true;

    public WaitingDialog(Context context, String text, BackPressCallback callback) {
        super(context, R.style.Dialog);
        this.callback = callback;
        setContentView(R.layout.loaddialog);
        setCanceledOnTouchOutside(false);
        setText(text);
    }

    public void setText(String text) {
        TextView messageView = findViewById(R.id.loadmessage);
        if (messageView != null) {
            messageView.setText(text);
            messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onBackPressRequested();
        } else if (cancelable) {
            super.onBackPressed();
        }
    }
}
