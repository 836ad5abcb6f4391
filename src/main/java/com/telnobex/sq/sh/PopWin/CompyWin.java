/*
 * Popup that extends PopupWindow directly and inflates its own layout, with two constructors. One
 * lists account Data entries with a tag in one layout; the other lists ShopList entries in the
 * shop-selection layout. Both finish in initViews, which builds one OrgListAdapter from accounts,
 * shops and tag, sends row taps to the caller's listener, and stores tag on the ListView. The
 * window is focusable and touchable outside, and its width is the display width in pixels.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.OrgListAdapter;

import java.util.LinkedList;
import java.util.List;

public class CompyWin extends PopupWindow {

    @BindView(R.id.close_win)
    LinearLayout close_win;
    @BindView(R.id.login_compy_lv)
    ListView login_compy_lv;

    OrgListAdapter adapter;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Starts empty; only the account constructor fills it, so in shop mode the adapter gets an
     * empty list.
     */
    List<Data> accounts = new LinkedList<>();
    List<ShopList> shops = null;
    List<RoleGroupList> roleGroups = null;
    private String tag;
    private AdapterView.OnItemClickListener itemClickListener;

    public CompyWin(Context context, AdapterView.OnItemClickListener itemClickListener, List<Data> accounts, String tag) {

        this.itemClickListener = itemClickListener;

        // The context is cast to Activity to get its inflater, so passing a non-Activity context
        // throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.win_login_compy, null);
        super.setContentView(view);
        this.context = context;
        if (this.accounts.size() > 0) {
            this.accounts.clear();
        }
        // The entries are added to the window's own list, so later changes to the caller's list
        // are not reflected; a null argument leaves the list empty.
        if (null != accounts) {
            this.accounts.addAll(accounts);
        }
        this.tag = tag;
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // Width is the display width in pixels, while height matches the parent.
        super.setWidth(dm.widthPixels);
        super.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        super.setFocusable(true);
        super.setOutsideTouchable(true);
        super.setClippingEnabled(false);
        // A non-null background is set together with focusable and outside-touchable.
        super.setBackgroundDrawable(new BitmapDrawable());
        init(view);
    }

    private void init(View view) {
        initViews(view);
    }


    private void initViews(View view) {

        ButterKnife.bind(this, view);

        // In account mode shops is null; in shop mode accounts is empty and tag is null.
        adapter = new OrgListAdapter(context, accounts, shops, tag);

        login_compy_lv.setAdapter(adapter);
        login_compy_lv.setOnItemClickListener(itemClickListener);
        // The tag is also stored on the ListView itself, where the listener can read it from the
        // parent view it receives.
        login_compy_lv.setTag(tag);
        close_win.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }


    /**
     * Shop constructor: tag stays null and accounts stays empty. Unlike the account constructor,
     * height is set to the display height in pixels rather than matching the parent.
     */
    public CompyWin(Context context, AdapterView.OnItemClickListener itemClickListener, List<ShopList> shops) {

        this.itemClickListener = itemClickListener;

        inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.win_shop_select, null);
        super.setContentView(view);
        this.context = context;
        this.shops = shops;
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        super.setWidth(dm.widthPixels);
        super.setHeight(dm.heightPixels);
        super.setFocusable(true);
        super.setOutsideTouchable(true);
        super.setClippingEnabled(false);
        super.setBackgroundDrawable(new BitmapDrawable());
        init(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
