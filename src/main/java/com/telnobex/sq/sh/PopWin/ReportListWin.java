/*
 * Popup that shows a List<Data> of report entries in a two-column grid; item clicks go to a
 * listener the caller supplies. The constructor stores the title and list and sets full width.
 * initList then builds the grid, its spacing and its adapter, and wires the two close controls.
 * Only the width is set here, not the height.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.ReportListAdapter;

import java.util.List;

public class ReportListWin extends BasePopupWindow {

    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.close_img)
    ImageView close_img;
    /**
     * Used to build the GridLayoutManager in initList.
     */
    private Context context;
    private ReportListAdapter adapter;
    /**
     * Passed as is to the adapter.
     */
    private List<Data> dataList;
    private String title;

    public ReportListWin(Context context, View.OnClickListener clickListener, String title, List<Data> dataList) {

        super(context);
        this.context = context;
        this.title = title;
        this.dataList = dataList;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


        // Runs after the fields above are assigned, because initList reads context, dataList and
        // title.
        initList(clickListener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_report_list);
    }

    private void initList(View.OnClickListener clickListener) {
        // Two columns, filled left to right: items 0 and 1 share the first row, items 2 and 3 the
        // second.
        content_rv.setLayoutManager(new GridLayoutManager(context, 2));

        // Two dividers, one per orientation, put 12dp of white space between rows and between
        // columns.
        content_rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F), Color.WHITE));
        content_rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0F), Color.WHITE));
        // clickListener goes straight to the adapter, so item clicks reach the caller rather than
        // this window.
        adapter = new ReportListAdapter(dataList, title,clickListener);

        content_rv.setAdapter(adapter);

        close_img.setOnClickListener(view -> {
            onCloseClicked(view);
        });
        // Both the close image and the close_more area only dismiss the window.
        close_more.setOnClickListener(view -> {
            onMoreClicked(view);
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onMoreClicked(View view) {

        dismiss();
    }
}
