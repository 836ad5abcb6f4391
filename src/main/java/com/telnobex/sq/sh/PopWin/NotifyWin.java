/*
 * Shows a full-screen confirm dialog with a white, rounded panel and cancel and confirm buttons.
 * Cancel dismisses the window. Confirm only calls the caller's listener, so the listener must
 * dismiss the window itself if it should close.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 通用确认警告窗口
 */

public class NotifyWin extends BasePopupWindow {

    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;
    @BindView(R.id.notify_rl)
    RelativeLayout notify_rl;
    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    View.OnClickListener confirmListener;
    @BindView(R.id.report_detail)
    TextView report_detail;

    public NotifyWin(Context context, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win);
    }

    private void init() {
        // The report detail text is hidden, so this window shows only the fixed layout text and
        // the two buttons.
        report_detail.setVisibility(View.GONE);
        // The corner radius is 8 dp converted to pixels, and the colour comes from the activity's
        // resources. This needs getActivity to return a non-null value during construction.
        notify_rl.setBackground(AppUtils.createRoundRectDrawable(DensityUtil.dp2px(8.0F), getActivity().getResources().getColor(R.color.white)));
        notify_cancel_btn.setOnClickListener(this::onCancelClick);
        notify_sure_btn.setOnClickListener(confirmListener);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
