/*
 * Binds ReportedLossFragment's title, back row, list and refresh layout from an inflated view, and
 * clears them again in unbind(). The constructor throws if any of the four ids is missing or has
 * another type, which matters because initData casts smart_refresh's layout params. unbind() nulls
 * the target first, so a repeated call throws.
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

public class ReportedLossFragment_ViewBinding implements Unbinder {
    private ReportedLossFragment target;

    @UiThread
    public ReportedLossFragment_ViewBinding(ReportedLossFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportedLossFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the view tree; keep this list matched to the constructor's
        // lookups.
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.fresh_lv = null;
        target.smart_refresh = null;
    }
}
