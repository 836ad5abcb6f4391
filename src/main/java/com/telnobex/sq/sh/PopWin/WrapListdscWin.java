/*
 * Popup list of strings on the win_goal layout, at a fixed width with wrap-content height and no
 * dividers. The outer area gets a white rounded background and dismisses the window when tapped.
 * Callers can change the list's padding after construction.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.SelectListAdapter;

import java.util.List;

public class WrapListdscWin extends PopupWindow {

    private LayoutInflater inflater;
    private Context context;

    @BindView(R.id.win_area_ll)
    LinearLayout win_area_ll;

    private ListView listView;

    private List<String> items;

    private SelectListAdapter adapter;

    private int width;
    private int height;


    public WrapListdscWin(Context context, List<String> items, int width, int height) {
        super();
        this.context = context;

        inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.win_goal, null);
        // The list is never bound by ButterKnife, because the generated binding covers only
        // win_area_ll, so this lookup is its only assignment.
        listView = view.findViewById(R.id.more_shop_lv);
        view.setBackground(null);
        this.width = width;
        this.height = height;
        this.items = items;
        this.setWidth(this.width);
        // The window height follows the list's content; the height argument is stored in a field
        // but not applied to the window.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        listView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.4f);
            }
        });
        // A null divider with a height of 0 removes all row separators.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        setupView(view);
    }

    private void setupView(View view) {
        bindViews(view);
        setupAdapter();
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        // An opaque white rounded area with a dp_4 radius frames the list.
        win_area_ll.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));
        win_area_ll.setOnClickListener(this::onAreaClick);
    }

    private void setupAdapter() {
        adapter = new SelectListAdapter(context, items);
        listView.setAdapter(adapter);
    }

    private void onAreaClick(View view) {
        dismiss();
    }

    /**
     * Works at any time after construction, because listView is set in the constructor.
     */
    public void setListPadding(int left, int top, int right, int bottom) {
        listView.setPadding(left, top, right, bottom);
    }
}
