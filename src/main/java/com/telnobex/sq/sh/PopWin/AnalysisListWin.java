/*
 * Shows a full-width, focusable popup with a list of report tree entries, its height capped near
 * half the screen. The constructor stores the listener, items and title before init runs, because
 * initViews reads them to size the list and build its adapter. Row taps go to the caller's
 * listener, and a tap on the popup's own content view dismisses it.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.AnalysisWinAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class AnalysisListWin extends BasePopupWindow {

    @BindView(R.id.analysis_win_lv)
    ListView analysis_win_lv;

    private AnalysisWinAdapter adapter;
    AdapterView.OnItemClickListener itemClickListener;
    List<Data> items;
    String title;

    public AnalysisListWin(Context activity, AdapterView.OnItemClickListener itemClickListener, List<Data> items, String title) {
        super(activity);
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.title = title;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setOutsideTouchable(true);
        // Gives the popup a non-null background, which PopupWindow needs on older Android versions
        // before outside touches can close it.
        setBackgroundDrawable(new BitmapDrawable());

        init(getContentView());
    }

    private void init(View contentView) {
        initViews(contentView);
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        view.setOnClickListener(this::dismissOnClick);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int minHeight = (int) (screenHeight * 0.5);
        int itemHeight = DensityUtil.dp2px(68);
        int maxHeight;
        // 列表高度不超过半屏，超出时按整行向上取整
        if (itemHeight * items.size() < minHeight) {
            maxHeight = itemHeight * items.size();
        } else {
            maxHeight = minHeight - minHeight % itemHeight + itemHeight;
        }
        analysis_win_lv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        adapter = new AnalysisWinAdapter(getActivity(), items, title);
        analysis_win_lv.setAdapter(adapter);
        analysis_win_lv.setOnItemClickListener(itemClickListener);
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_analysislist);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
