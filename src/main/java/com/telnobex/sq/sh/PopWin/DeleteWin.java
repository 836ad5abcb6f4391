/*
 * Full-screen confirmation popup showing an optional message. The constructor inflates its layout
 * through the Activity's inflater and sizes it to the display. It makes the popup focusable and
 * dismissible by an outside touch. It then binds the buttons so cancel dismisses and confirm calls
 * the caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

public class DeleteWin extends PopupWindow {

    private View.OnClickListener listener;//调用活动的监听
    private LayoutInflater inflater;
    private Context context;

    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;
    @BindView(R.id.report_txtv)
    TextView report_txtv;

    public DeleteWin(Context context, View.OnClickListener listener, String msg) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        inflater = ((Activity)context).getLayoutInflater();
        View mMenuView = inflater.inflate(R.layout.delete_win, null);
        setContentView(mMenuView);
        this.context = context;
        this.listener=listener;
        // Width and height come from the display metrics in pixels, e.g. 1080 by 2340, rather than
        // MATCH_PARENT.
        DisplayMetrics dm = mMenuView.getResources().getDisplayMetrics();
        this.setWidth(dm.widthPixels);
        this.setHeight(dm.heightPixels);
        //设置可触
        this.setFocusable(true);
        //设置点击外部取消
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        View view = getContentView();
        initView(view);

        // Runs after initView() because report_txtv is bound there; a null msg keeps the layout's
        // own text.
        if (msg!=null)report_txtv.setText(msg);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        notify_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        notify_sure_btn.setOnClickListener(this.listener);
    }

    private void initView(View view) {
        bindViews(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
