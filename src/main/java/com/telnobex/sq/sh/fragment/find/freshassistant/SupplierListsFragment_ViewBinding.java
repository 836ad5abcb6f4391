/*
 * Connects the nine views that SupplierListsFragment marks with @BindView to their layout ids and
 * clears them on unbind. ButterKnife.bind in the fragment's initView creates this binding from the
 * inflated root, so every field is set before initData touches it. unbind nulls each field and
 * rejects a second call.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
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

public class SupplierListsFragment_ViewBinding implements Unbinder {
    private SupplierListsFragment target;

    @UiThread
    public SupplierListsFragment_ViewBinding(SupplierListsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all nine ids, including the confirm bar, the empty view and the error text.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
        target.sure_ll = Utils.findRequiredViewAsType(source, R.id.sure_ll, "field 'sure_ll'", LinearLayout.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SupplierListsFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail at once instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so any later use of
        // them in the fragment would find null.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.fresh_lv = null;
        target.txtvMore = null;
        target.sure_ll = null;
        target.emp_ll = null;
        target.smart_refresh = null;
        target.sure_btn = null;
        target.report_error_txtv = null;
    }
}
