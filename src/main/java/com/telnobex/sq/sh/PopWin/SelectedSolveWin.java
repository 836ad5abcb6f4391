/*
 * Popup that lists CheckingData items under an anchor TextView and passes item taps to a listener
 * from the caller. The constructor stores the listener, anchor, list and tag value, configures the
 * window and calls init. init builds the adapter from the anchor's current text and attaches the
 * anchor and tagValue to the ListView as tags. showAsDropDown resizes the window on Android N and
 * later so that it ends at the bottom of the screen.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.CheckingTreeAdapter;

import java.util.List;

public class SelectedSolveWin extends BasePopupWindow {

    @BindView(R.id.select_lv)
    ListView select_lv;

    @BindView(R.id.close_win)
    RelativeLayout close_win;
    private CheckingTreeAdapter adapter;

    private List<CheckingData> checkingList;

    private AdapterView.OnItemClickListener itemClickListener;
    private int tagValue;
    /**
     * Must be non-null: initListView reads its text and stores it as the ListView's tag.
     */
    private TextView anchorView;


    public SelectedSolveWin(Context context, AdapterView.OnItemClickListener listener, List<CheckingData> checkingList,TextView anchorView,int tagValue) {

        super(context);
        this.itemClickListener = listener;
        this.anchorView = anchorView;
        this.checkingList = checkingList;
        this.tagValue = tagValue;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 确认是否可以获取焦点
        setFocusable(true);
        // 确定点击外部可以退出
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }


    private void initListView() {
        close_win.setOnClickListener(view -> {
            onCloseClicked(view);
        });

        adapter = new CheckingTreeAdapter(getActivity(), checkingList,anchorView.getText().toString());

        select_lv.setAdapter(adapter);
        // The shared listener gets the ListView as its parent argument, so it can read the anchor
        // with getTag() and tagValue with getTag(R.id.decode).
        select_lv.setTag(anchorView);
        select_lv.setTag(R.id.decode, tagValue);
        select_lv.setOnItemClickListener(itemClickListener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_selectsolve);
    }

    /**
     * 显示 重写
     *
     * @param parent
     * @param x
     * @param y
     */
    @Override
    public void showAsDropDown(View parent, int x, int y) {
        // Below Android N, the MATCH_PARENT height set in the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // Height is the space left below the anchor's visible bottom, minus the y offset. For
            // example, a 1920px screen with the anchor bottom at 400 and y of 20 gives 1500.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - y;
            setHeight(height);
        }
        super.showAsDropDown(parent, x, y);
    }

    private void init() {
        initListView();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


}
