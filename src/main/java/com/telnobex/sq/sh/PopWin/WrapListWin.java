/*
 * Dropdown list of CollegeData rows built on the win_goal layout. The list is styled with padding,
 * dividers, a translucent outline and a white rounded background. ButterKnife then binds the outer
 * area, which closes the window when tapped. setKeyword passes a selection key to the adapter and
 * refreshes it.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.CollegeAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class WrapListWin extends PopupWindow {

    private LayoutInflater inflater;
    private Context context;

    @BindView(R.id.win_area_ll)
    LinearLayout win_area_ll;

    @BindView(R.id.more_shop_lv)
    ListView more_shop_lv;

    private List<CollegeData> colleges;
    private CollegeAdapter adapter;

    private List<Integer> ids;

    private int width;
    private int height;

    private String keyword;

    public WrapListWin(Context context, List<CollegeData> colleges, List<Integer> ids, int width, int height, AdapterView.OnItemClickListener itemClickListener) {
        super();
        this.context = context;

        inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.win_goal, null);
        // Looked up by hand because the list is styled before bindViews runs; ButterKnife later
        // assigns the same view to this field again.
        more_shop_lv = view.findViewById(R.id.more_shop_lv);
        view.setBackground(null);
        this.width = width;
        this.height = height;
        this.colleges = colleges;
        this.ids = ids;
        this.setWidth(this.width);
        // The window is taller than the requested height by DensityUtil.dp2px(20.0F).
        this.setHeight(this.height + DensityUtil.dp2px(20.0F));
        // The outline covers the whole view at alpha 0.4, which sets the list's shadow shape and
        // opacity.
        more_shop_lv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.4f);
            }
        });
        more_shop_lv.setPadding(DensityUtil.dp2px(15.0F), 0, DensityUtil.dp2px(15.0F), 0);
        // The divider is drawn from the gray_ccc color resource at half a dp high.
        more_shop_lv.setDivider(context.getResources().getDrawable(R.color.gray_ccc));
        more_shop_lv.setDividerHeight(DensityUtil.dp2px(0.5F));
        more_shop_lv.setOnItemClickListener(itemClickListener);

        more_shop_lv.setBackground(AppUtils.createRoundRectDrawable(DensityUtil.dp2px(4.0F), Color.WHITE));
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
        // A transparent rounded background, so only the list's white background shows.
        win_area_ll.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#00000000")));
        // The list covers part of this area, so taps outside the rows land here and dismiss the
        // window.
        win_area_ll.setOnClickListener(this::onAreaClick);
    }

    private void setupAdapter() {
        // keyword is still null at this point, because setKeyword can only be called after the
        // constructor.
        adapter = new CollegeAdapter(colleges, context, ids, keyword);
        more_shop_lv.setAdapter(adapter);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The adapter is created in the constructor, so this check only matters if setKeyword runs
        // during construction.
        if (adapter != null) {
            adapter.setSelectedId(keyword);
            adapter.notifyDataSetChanged();
        }
    }

    private void onAreaClick(View view) {
        dismiss();
    }
}
