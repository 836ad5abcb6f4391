/*
 * Fills the fragment's bound view fields by looking up each id in the given root view and casting
 * the view to the field's type. unbind sets those same fields to null and may be called only once.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDisplayListFragment_ViewBinding implements Unbinder {
    private GoodsDisplayListFragment fragment;

    @UiThread
    public GoodsDisplayListFragment_ViewBinding(GoodsDisplayListFragment fragment, View source) {
        this.fragment = fragment;

        fragment.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
        fragment.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        fragment.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        fragment.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        fragment.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        fragment.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
        fragment.shop_select_tv = Utils.findRequiredViewAsType(source, R.id.shop_select_tv, "field 'shop_select_tv'", TextView.class);
        fragment.state_select_tv = Utils.findRequiredViewAsType(source, R.id.state_select_tv, "field 'state_select_tv'", TextView.class);
        fragment.start_select_rl = Utils.findRequiredViewAsType(source, R.id.start_select_rl, "field 'start_select_rl'", RelativeLayout.class);
        fragment.start_select_tv = Utils.findRequiredViewAsType(source, R.id.start_select_tv, "field 'start_select_tv'", TextView.class);
        fragment.end_select_rl = Utils.findRequiredViewAsType(source, R.id.end_select_rl, "field 'end_select_rl'", RelativeLayout.class);
        fragment.end_select_tv = Utils.findRequiredViewAsType(source, R.id.end_select_tv, "field 'end_select_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDisplayListFragment target = this.fragment;
        // Clearing the fragment reference first is what makes a second unbind throw, rather than
        // silently setting null fields to null again.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Only the view fields are cleared. The fragment's other state, such as its lists and
        // filters, is left unchanged.
        target.record_all_lv = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
        target.refresh_frame = null;
        target.shop_select_tv = null;
        target.state_select_tv = null;
        target.start_select_rl = null;
        target.start_select_tv = null;
        target.end_select_rl = null;
        target.end_select_tv = null;
    }
}
