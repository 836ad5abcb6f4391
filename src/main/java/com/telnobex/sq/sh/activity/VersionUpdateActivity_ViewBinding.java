/*
 * Binds the five view fields of VersionUpdateActivity by looking up their ids under a source view,
 * and clears them again in unbind. The one-argument constructor uses the activity's window decor
 * view as the source.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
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

public class VersionUpdateActivity_ViewBinding implements Unbinder {

    private VersionUpdateActivity target;
    @UiThread
    public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle,
                "field 'txtvTitle'", TextView.class);

        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot,
                "field 'rltBackRoot'", RelativeLayout.class);

        target.data_service_rv = Utils.findRequiredViewAsType(source, R.id.data_service_rv,
                "field 'data_service_rv'", RecyclerView.class);

        target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart,
                "field 'refresh_smart'", SmartRefreshLayout.class);

        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll,
                "field 'emp_ll'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateActivity target = this.target;
        // unbind works once: it nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.data_service_rv = null;
        target.refresh_smart = null;
        target.emp_ll = null;

    }
}
