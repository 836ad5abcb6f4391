/*
 * Binds InventoryReportingFragment's title, back row, list and refresh layout from an inflated
 * view, and clears them again in unbind(). The constructor throws if any of the four ids is
 * missing under source or the view has another type. unbind() nulls the target before the fields,
 * so a second call throws 'Bindings already cleared.'.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryReportingFragment_ViewBinding implements Unbinder {
    private InventoryReportingFragment target;

    @UiThread
    public InventoryReportingFragment_ViewBinding(InventoryReportingFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryReportingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's hold on the view tree; this list must stay in
        // step with the lookups in the constructor.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.fresh_lv = null;
        target.smart_refresh = null;
    }
}
