/*
 * Full-screen popup that asks whether to leave the report screen. Confirming dismisses it and
 * finishes the host activity; cancelling only dismisses it. The constructor sizes the window, then
 * init and initViews bind the layout's views and set their texts, background and click handlers.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

import failure.PageRequest;

public class ReportBackWin extends BasePopupWindow {

    /**
     * Kept for onSureClicked, which casts it to Activity, so it must be an Activity.
     */
    private Context context;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
           super.showAtLocation(parent,gravity,x,y);

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win);
    }

    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;
    @BindView(R.id.report_detail)
    TextView report_detail;
    @BindView(R.id.report_txtv)
    TextView report_txtv;
    @BindView(R.id.notify_title)
    TextView notify_title;
    @BindView(R.id.notify_rl)
    RelativeLayout notify_rl;

    public ReportBackWin(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // getContentView() must already hold the notify_win layout here, because initViews binds
        // its fields against that view.
        init(getContentView());
    }

    private void initViews(View view) {

        // Binding must come first: every field used below is null until this line runs.
        ButterKnife.bind(this, view);

        notify_title.setText("温馨提示");
        report_txtv.setText("是否退出报表？");
        notify_sure_btn.setText("确定");
        notify_cancel_btn.setText("取消");
        report_detail.setText("(返回上一级报表请点导航名称)");

        // Gives notify_rl a white fill with 8dp rounded corners; the radius is converted from dp
        // to pixels first.
        notify_rl.setBackground(AppUtils.createRoundRectDrawable(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0F), getActivity().getResources().getColor(R.color.white)));
        notify_sure_btn.setOnClickListener(view1 -> {
            onSureClicked(view1);
        });
        notify_cancel_btn.setOnClickListener(view12 -> {
            onCancelClicked(view12);
        });
    }

    /**
     * 确定时的回调
     *
     * @param view
     */
    private void onSureClicked(View view) {
           // Dismiss runs before finish, so the window is closed while its activity is still
           // alive.
           dismiss();
           PageRequest pageRequest = new PageRequest();
           pageRequest.code = 101;
           ((Activity)context).finish();
    }

    /**
     * 取消时的回调
     *
     * @param view
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    private void init(View view) {
        initViews(view);
    }
}
