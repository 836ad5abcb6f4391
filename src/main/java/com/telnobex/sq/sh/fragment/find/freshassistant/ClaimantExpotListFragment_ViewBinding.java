/*
 * Binds the views of ClaimantExpotListFragment by id and clears them again, in the form
 * ButterKnife uses for its bindings. The constructor fills the eight fields from the inflated
 * layout, and unbind nulls the same fields.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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

public class ClaimantExpotListFragment_ViewBinding implements Unbinder {
    private ClaimantExpotListFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if an id is missing or the view has a
     * different type. The layout must therefore contain all eight views.
     */
    @UiThread
    public ClaimantExpotListFragment_ViewBinding(ClaimantExpotListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'",
                TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'",
                RelativeLayout.class);
        target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'",
                RelativeLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'",
                LinearLayout.class);


        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'",
                ListView.class);

        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'",
                TextView.class);

        target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs,
                "field 'name_tvs'", TextView.class);

        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart,
                "field 'refresh_smart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimantExpotListFragment target = this.target;
        // A second unbind throws because the first one cleared target. target is nulled before the
        // fields, so the binding keeps no reference to the fragment afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.rltShopPerformHeadRoot = null;
        target.emp_ll = null;

        target.fresh_lv = null;

        target.value_tvs = null;
        target.name_tvs = null;

        target.refresh_smart = null;
    }
}
