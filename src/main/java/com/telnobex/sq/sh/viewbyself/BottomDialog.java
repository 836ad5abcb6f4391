/*
 * Builds and shows a bottom-anchored, full-width dialog with three tappable text rows, each wired
 * to its own click listener. The dialog is kept in a static field so callers can reach it
 * afterwards, for example to dismiss it.
 */
package com.telnobex.sq.sh.viewbyself;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class BottomDialog {
    /**
     * Each showBottomDialog call overwrites this, so it refers only to the most recently shown
     * dialog.
     */
    public static Dialog dialog;

    public static void showBottomDialog(Context context, View.OnClickListener oneOnClickListener, View.OnClickListener twoOnClickListener, View.OnClickListener threeOnClickListener) {
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.bg_set_dialog, null);
        TextView oneTV = inflate.findViewById(R.id.oneTV);
        TextView twoTV = inflate.findViewById(R.id.twoTV);
        TextView threeTV = inflate.findViewById(R.id.threeTV);
        oneTV.setOnClickListener(oneOnClickListener);
        twoTV.setOnClickListener(twoOnClickListener);
        threeTV.setOnClickListener(threeOnClickListener);

        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y is an offset up from the bottom edge, so the sheet sits 20
        // pixels above it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
