/*
 * Shows a full-screen popup with a fixed, multi-line explanatory note in aboute_tv. The
 * constructor stores the context, sizes the window, sets the animation and then runs init. init
 * rounds the card background, makes close_more dismiss the popup and writes the note.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

public class GoodsDetailOffsetWin extends BasePopupWindow {

    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.aboute_tv)
    TextView aboute_tv;

    private Context context;

    public GoodsDetailOffsetWin(Context context) {

        super(context);

        // context must be set before init, because initView reads it to get the corner radius
        // dimension.
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.mypopwindow_center_scale);

        init();
    }


    private void initView() {
        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), Color.parseColor("#ffffffff")));

        close_more.setOnClickListener(view -> onCloseClick(view));

        // The note is hard-coded here instead of being read from a string resource, so it does not
        // change with the device locale.
        aboute_tv.setText("注释：\n进价偏移率用来表示成本进价是否异常。\n偏移率<0%，表示进价<成本均价，正常。\n偏移率>0%，表示进价>成本均价，异常：进价过高。\n偏移率=0%，表示进价=成本均价，正常");
    }

    private void init() {
        initView();
    }

    //关闭
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        View mView = inflateView(R.layout.goods_detail_offset);

        return mView;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
