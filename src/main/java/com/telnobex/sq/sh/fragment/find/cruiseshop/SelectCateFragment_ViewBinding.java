/*
 * Connects SelectCateFragment's four @BindView fields to views in its inflated layout and clears
 * them again on unbind.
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

public class SelectCateFragment_ViewBinding implements Unbinder {
    private SelectCateFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if source lacks the id or the view
     * has another type, and names the field in the message.
     */
    @UiThread
    public SelectCateFragment_ViewBinding(SelectCateFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.select_elv = Utils.findRequiredViewAsType(source, R.id.select_elv, "field 'select_elv'", ExpandableListView.class);
    }

    /**
     * A second unbind throws IllegalStateException, because the first call sets target to null.
     */
    @CallSuper
    @Override
    public void unbind() {
        SelectCateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.value_tvs = null;
        target.rltBackRoot = null;
        target.select_elv = null;
    }
}
