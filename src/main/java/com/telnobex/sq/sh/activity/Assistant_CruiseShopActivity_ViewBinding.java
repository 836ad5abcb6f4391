/*
 * Finds three views by id under a root view and stores them in the activity's fields, then clears
 * those fields again on unbind. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_CruiseShopActivity_ViewBinding implements Unbinder {
    private Assistant_CruiseShopActivity target;

    @UiThread
    public Assistant_CruiseShopActivity_ViewBinding(Assistant_CruiseShopActivity target) {
        // Searching from the decor view covers the whole window, so the activity's layout must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Assistant_CruiseShopActivity_ViewBinding(Assistant_CruiseShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name goes into that error.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Assistant_CruiseShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails at the check above.
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
