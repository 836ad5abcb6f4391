/*
 * Popup that lists Data items in a ListView through OrgListAdapter. Item taps go to a listener
 * from the caller, and a close area dismisses the window. It extends PopupWindow directly, so the
 * constructor does all the setup itself: it inflates and sets its own content view with the
 * activity's inflater, copies the list, and sizes and configures the window. Only after that does
 * initListView bind the views.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.OrgListAdapter;

import java.util.LinkedList;
import java.util.List;

public class ResetPWCompyWin extends PopupWindow {

    @BindView(R.id.close_win)
    LinearLayout close_win;
    @BindView(R.id.reset_company_lv)
    ListView reset_company_lv;

    private LayoutInflater layoutInflater;

    OrgListAdapter adapter;
    /**
     * The window's own list. The constructor copies the caller's items into it, so later adds or
     * removes on the caller's list do not change what the adapter holds.
     */
    List<Data> companies = new LinkedList<>();

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public ResetPWCompyWin(Context context, AdapterView.OnItemClickListener listener, List<Data> companies) {

        this.itemClickListener = listener;
        // The cast needs context to be an Activity; any other Context throws ClassCastException.
        layoutInflater = ((Activity) context).getLayoutInflater();
        // 加载布局文件
        View view = layoutInflater.inflate(R.layout.win_reset_compy, null);
        // 设置内容
        setContentView(view);

        this.context = context;
        // 处理数据
        if (this.companies.size() > 0) this.companies.clear();
        // A null list leaves companies empty, which gives an empty ListView.
        if (companies != null)
            this.companies.addAll(companies);
        // 设置宽高
        setWidth(view.getResources().getDisplayMetrics().widthPixels);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 确认是否可以获取焦点
        setFocusable(true);
        // 确定点击外部可以退出
        setOutsideTouchable(true);



        // With clipping turned off, the window may extend past the screen edges.
        setClippingEnabled(false);

        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        init(view);
    }

    private void initListView(View contentView) {
        // Binds against the view set as content in the constructor; the fields are null until this
        // runs.
        ButterKnife.bind(this, contentView);

        adapter = new OrgListAdapter(context, companies,null,null);

        reset_company_lv.setAdapter(adapter);
        // Taps go straight to the caller's listener; this window does not dismiss itself when an
        // item is chosen.
        reset_company_lv.setOnItemClickListener(itemClickListener);

        close_win.setOnClickListener(view -> {
            onCloseClicked(view);
        });
    }

    /**
     * 显示
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void init(View contentView) {
        initListView(contentView);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


}
