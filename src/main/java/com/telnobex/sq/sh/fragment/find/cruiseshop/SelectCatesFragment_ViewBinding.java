/*
 * Binds four views of a SelectCatesFragment layout into the fragment's fields and clears them
 * again. The constructor looks up each id in the source view and casts it to the declared widget
 * type, failing if an id is absent. unbind nulls the same four fields and may run only once per
 * binding.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectCatesFragment_ViewBinding implements Unbinder {
    private SelectCatesFragment target;

    @UiThread
    public SelectCatesFragment_ViewBinding(SelectCatesFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.select_elv = Utils.findRequiredViewAsType(source, R.id.select_elv, "field 'select_elv'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCatesFragment target = this.target;
        // A second call finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.value_tvs = null;
        target.rltBackRoot = null;
        target.select_elv = null;
    }
}
