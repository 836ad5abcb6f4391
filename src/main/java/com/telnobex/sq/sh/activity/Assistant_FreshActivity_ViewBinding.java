/*
 * Attaches the activity's back container, title text and grid fields to views found under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root, so it must run after the activity's content view is set.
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

public class Assistant_FreshActivity_ViewBinding implements Unbinder {
    private Assistant_FreshActivity target;

    @UiThread
    public Assistant_FreshActivity_ViewBinding(Assistant_FreshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Assistant_FreshActivity_ViewBinding(Assistant_FreshActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that carries the quoted field description if the id is
        // missing or the view is of another type.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Assistant_FreshActivity target = this.target;
        // Clearing target before the fields are nulled makes a second unbind call throw here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.daily_gv = null;
    }
}
