/*
 * Shows a full-size popup with a white rounded panel holding a list built from the caller's labels
 * and icons. Clicks on rows go to the caller's click listener through CommonWinListAdapter, and
 * the close area dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CommonWinListAdapter;

import java.util.List;

public class CommonMoreWin extends BasePopupWindow {
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.win_lv)
    ListView win_lv;

    private CommonWinListAdapter adapter;
    private List<String> items;
    private List<Integer> icons;
    private View.OnClickListener itemClickListener;

    public CommonMoreWin(Context context, View.OnClickListener itemClickListener, List<String> items, List<Integer> icons) {
        super(context);
        // All three fields are stored before init(getContentView()) because initViews passes them
        // to the adapter.
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.icons = icons;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init(getContentView());
    }

    private void init(View view) {
        initViews(view);
    }

    private void initViews(View view) {

        ButterKnife.bind(this, view);

        // The panel gets a white rounded rectangle whose corner radius comes from the dp_4
        // dimension resource.
        more_win.setBackground(AppUtils.createRoundRectDrawable(getActivity().getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));
        close_more.setOnClickListener(v -> onCloseClick(v));
        // The labels and icons are handed to the adapter together, along with the listener.
        // Selecting a row does not close the window unless that listener does.
        adapter = new CommonWinListAdapter(getActivity(), items, itemClickListener, icons);
        win_lv.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    @Override
    View createContentView() {
        return this.inflateView(R.layout.more_com_detail);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


}
