/*
 * Shows a full-screen popup that lists branch shop sale records from a caller-supplied list under
 * a fixed title, and closes when its header is tapped. The constructor inflates the layout, sizes
 * the window to the display and then binds the list and header. The context and data fields must
 * be set before init runs, because bindViews builds the adapter from them.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.branchshopsaleinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.BranchShopSaleAdapter;

import java.util.List;

public class BranchShopSalePopup extends PopupWindow implements View.OnClickListener
        , AdapterView.OnItemClickListener {
    private RelativeLayout headerRoot;

    private TextView titleView;

    private LayoutInflater inflater;

    private ListView listView;

    public List<Data> data;

    BranchShopSaleAdapter branchAdapter;

    private Context context;

    public BranchShopSalePopup(Context activityContext, List<Data> data) {
        // Casting to Activity means the context passed in must be an Activity; any other Context
        // throws ClassCastException here.
        this.inflater=((Activity) activityContext).getLayoutInflater();
        View rootView = inflater.inflate(R.layout.branchshopsellwinlayout, null);
        setContentView(rootView);
        setAnimationStyle(R.style.popupWindow_right_in_right_out);

        this.context = activityContext;
        this.data = data;

        Resources resource = rootView.getResources();

        DisplayMetrics dm = resource.getDisplayMetrics();

        // The window takes the full display size in pixels, so a 1080x1920 screen gives a
        // 1080x1920 popup.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with the focus and outside-touch flags so that
        // those settings can close the window.
        setBackgroundDrawable(new BitmapDrawable());

        init(rootView);
    }

    private void init(View parent) {
        bindViews(parent);

        setTitle();
    }

    private void bindViews(View parent) {
        listView =  parent.findViewById(R.id.lstv1);
        // The adapter is built from the data list that the constructor assigned before init.
        branchAdapter = new BranchShopSaleAdapter(context, data);
        listView.setAdapter(branchAdapter);
        listView.setOnItemClickListener(this);

        headerRoot = parent.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);
        titleView = headerRoot.findViewById(R.id.top_title_text);
    }

    @Override
    public void onClick(View v)
    {
        // A tap anywhere on the header row closes the popup.
        if(v.getId()==R.id.rltHeaderRoot)
            dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void setTitle() {
        titleView.setText("分店销售");
    }
}
