/*
 * A full-screen bottom popup that shows the given Data entries in a two-column grid under a title.
 * The caller's click listener goes straight to GoodsDetailIndicatorsItemAllAdapter, so taps on
 * entries are handled by the caller and not here. Only the close area is handled in this class,
 * and it dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.GoodsDetailIndicatorsItemAllAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class GoodsDetailIndicatorsWin extends BasePopupWindow {
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    String title;
    GoodsDetailIndicatorsItemAllAdapter adapter;
    /**
     * Kept as passed in and handed to the adapter.
     */
    private List<Data> items;
    private Context context;

    public GoodsDetailIndicatorsWin(Context context, View.OnClickListener onClickListener, String title, List<Data> entities) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = entities;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        setAnimationStyle(R.style.BottomDialogAnimation);

        initView(onClickListener);
    }

    private void initView(View.OnClickListener onClickListener) {

        // A white 10 dp divider built with argument 1 spaces the cells of the two-column grid.
        content_rv.setLayoutManager(new GridLayoutManager(context, 2));
        content_rv.addItemDecoration(new RecycleViewDivider(getActivity(), 1, DensityUtil.dp2px(10.0F), Color.WHITE));
        // The adapter gets the caller's listener and the title, so it handles both item clicks and
        // the heading.
        adapter = new GoodsDetailIndicatorsItemAllAdapter(context, items, onClickListener, title);
        content_rv.setAdapter(adapter);

        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), Color.parseColor("")));


        // The close area only dismisses the window.
        close_more.setOnClickListener(view -> dismissOnClick(view));


    }


    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.goods_detail_indicator);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
