/*
 * Shows the landscape version of the confirm dialog using notify_win_land. Cancel dismisses the
 * window, while confirm only calls the caller's listener, so the listener decides whether the
 * window closes. This version changes no background and hides no views.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

/**
 * 通用确认警告窗口
 */

public class NotifyWin_Land extends BasePopupWindow {

    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;

    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    View.OnClickListener confirmListener;

    public NotifyWin_Land(Context context, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win_land);
    }

    private void bindButtons() {
        // Bind cancel
        notify_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this refers to the popup and not the anonymous listener.
                NotifyWin_Land.this.dismiss();
            }
        });
        // Bind confirm
        notify_sure_btn.setOnClickListener(confirmListener);
    }

    private void init() {
        bindButtons();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
