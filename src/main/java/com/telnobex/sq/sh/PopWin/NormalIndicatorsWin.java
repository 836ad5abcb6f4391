/*
 * Shows a full-screen popup with a fixed 600 dp panel that lays out indicator Data items in a
 * two-column grid. The constructor stores the selected info and the item list and then runs init.
 * init sets up the grid, its dividers and an IndicatorAdapter that gets the caller's confirm
 * listener, so item taps go to the caller. The close view dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.IndicatorAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class NormalIndicatorsWin extends BasePopupWindow {

    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.info_tv)
    TextView info_tv;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    private Context context;
    private IndicatorAdapter adapter;
    private Data info;
    private List<Data> items;

    /**
     * confirmListener goes only to the adapter. No button in this window is wired to it directly.
     */
    public NormalIndicatorsWin(Context context, View.OnClickListener confirmListener, Data info,List<Data> items) {
        super(context);
        this.context = context;
        this.info = info;
        this.items = items;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BottomDialogAnimation);
        init(confirmListener);
    }

    @Override
    View createContentView()  {
       return inflateView(R.layout.goods_detail_indicator);
    }

    private void init(View.OnClickListener confirmListener) {
        title_tv.setText("");
        info_tv.setVisibility(View.VISIBLE);
        // The span count of 2 means item i goes to row i / 2 and column i % 2; for example, item 5
        // ends up in row 2, column 1.
        content_rv.setLayoutManager(new GridLayoutManager(context,2));

        // Two 12 dp white dividers are added, with 1 and 0 as the second argument, so items are
        // spaced on both axes.
        content_rv.addItemDecoration(new RecycleViewDivider(getActivity(),1,DensityUtil.dp2px(12.0F),Color.WHITE));
        content_rv.addItemDecoration(new RecycleViewDivider(getActivity(),0,DensityUtil.dp2px(12.0F),Color.WHITE));
        adapter = new IndicatorAdapter(items,info,confirmListener);
        content_rv.setAdapter(adapter);

        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_8), (Color.parseColor(""))));
        ViewGroup.LayoutParams layoutParams = more_win.getLayoutParams();
        // Changes the existing params object in place, setting the panel to 600 dp in pixels
        // whatever the screen height is.
        layoutParams.height = DensityUtil.dp2px(600.0F);

        close_more.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
