/*
 * View binding for MkInstantMarketFragment. The constructor fetches 25 views from the inflated
 * layout by id and type into the fragment's fields, and unbind sets the same 25 fields back to
 * null. Most of these views are TextViews. claiman_title is cast to EditText, sure_btn to Button
 * and the refresh container to SmartRefreshLayout, so a layout widget of another type makes
 * binding fail. A missing id also fails, because every lookup uses findRequiredViewAsType.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment between construction and unbind; a null value means unbind has already run.
 */
public class MkInstantMarketFragment_ViewBinding implements Unbinder {
    private MkInstantMarketFragment target;

    /**
     * The string argument only names the field in the failure message when a view cannot be found
     * or cast.
     */
    @UiThread
    public MkInstantMarketFragment_ViewBinding(MkInstantMarketFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
        target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
        target.claiman_code_show = Utils.findRequiredViewAsType(source, R.id.claiman_code_show, "field 'claiman_code_show'", TextView.class);
        target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
        target.claiman_location_show = Utils.findRequiredViewAsType(source, R.id.claiman_location_show, "field 'claiman_location_show'", TextView.class);
        target.claiman_goods = Utils.findRequiredViewAsType(source, R.id.claiman_goods, "field 'claiman_goods'", TextView.class);
        target.good_show_tv = Utils.findRequiredViewAsType(source, R.id.good_show_tv, "field 'good_show_tv'", TextView.class);
        target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
        target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
        target.claiman_location = Utils.findRequiredViewAsType(source, R.id.claiman_location, "field 'claiman_location'", TextView.class);
        // This field is an EditText, unlike the TextViews around it, so the layout widget with
        // this id must be an EditText.
        target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
        target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
        target.claiman_own_rl = Utils.findRequiredViewAsType(source, R.id.claiman_own_rl, "field 'claiman_own_rl'", RelativeLayout.class);
        target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
        target.claiman_codes = Utils.findRequiredViewAsType(source, R.id.claiman_codes, "field 'claiman_codes'", TextView.class);
        target.claiman_own_show = Utils.findRequiredViewAsType(source, R.id.claiman_own_show, "field 'claiman_own_show'", TextView.class);
        target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
        target.claiman_own = Utils.findRequiredViewAsType(source, R.id.claiman_own, "field 'claiman_own'", TextView.class);
        // The smart_refresh id is bound to the field named refresh_smart, so the id and field
        // names are reversed.
        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
        target.instant_content_ll = Utils.findRequiredViewAsType(source, R.id.instant_content_ll, "field 'instant_content_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        // The confirm button is cast to Button, so the layout must declare a Button or a subclass
        // for this id.
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    }

    /**
     * Clearing this.target first makes a repeated unbind throw "Bindings already cleared." instead
     * of nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MkInstantMarketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is nulled here, so the fragment keeps no view
        // references; adding a binding means adding a line in both places.
        target.txtvTitle = null;
        target.good_rv = null;
        target.claiman_shop_show = null;
        target.claiman_code_show = null;
        target.claiman_title_show = null;
        target.claiman_location_show = null;
        target.claiman_goods = null;
        target.good_show_tv = null;
        target.claiman_type = null;
        target.shop_type = null;
        target.claiman_location = null;
        target.claiman_title = null;
        target.rltBackRoot = null;
        target.claiman_good_rl = null;
        target.claiman_code_rl = null;
        target.claiman_own_rl = null;
        target.claiman_code = null;
        target.claiman_codes = null;
        target.claiman_own_show = null;
        target.location_show_tv = null;
        target.claiman_own = null;
        target.refresh_smart = null;
        target.instant_content_ll = null;
        target.emp_ll = null;
        target.sure_btn = null;
    }
}
