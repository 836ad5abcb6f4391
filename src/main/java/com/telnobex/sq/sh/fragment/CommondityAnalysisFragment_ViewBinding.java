/*
 * Connects a fragment's layout to its fields with ButterKnife: the constructor looks up each view
 * in the given source view by resource id and assigns it, checked against the expected type, to
 * the matching field. unbind() later drops those references. The two must be called in that order,
 * at most one unbind per binding, since the stored target is what unbind() needs to reach the
 * fields.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityAnalysisFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; unbind() sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private CommondityAnalysisFragment target;

    /**
     * Must run on the UI thread; every lookup is required, so a layout without one of these ids
     * stops binding with an exception instead of leaving a null field.
     */
    @UiThread
    public CommondityAnalysisFragment_ViewBinding(CommondityAnalysisFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view is
        // not a RelativeLayout.
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.rltUpdateTimeRoot = Utils.findRequiredViewAsType(source, R.id.rltUpdateTimeRoot, "field 'rltUpdateTimeRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
        target.btnWholeShop = Utils.findRequiredViewAsType(source, R.id.btnWholeShop, "field 'btnWholeShop'", Button.class);
        target.btnFresh = Utils.findRequiredViewAsType(source, R.id.btnFresh, "field 'btnFresh'", Button.class);
        target.btnFood = Utils.findRequiredViewAsType(source, R.id.btnFood, "field 'btnFood'", Button.class);
        target.btnDepartmentStore = Utils.findRequiredViewAsType(source, R.id.btnDepartmentStore, "field 'btnDepartmentStore'", Button.class);
        target.btnRepast = Utils.findRequiredViewAsType(source, R.id.btnRepast, "field 'btnRepast'", Button.class);
        target.rltWholeShopRoot = Utils.findRequiredViewAsType(source, R.id.rltWholeShopRoot, "field 'rltWholeShopRoot'", RelativeLayout.class);
        // Each category has a root layout and a RecyclerView bound from separate ids, for example
        // rltWholeShopRoot and rccvWholeShop.
        target.rccvWholeShop = Utils.findRequiredViewAsType(source, R.id.rccvWholeShop, "field 'rccvWholeShop'", RecyclerView.class);
        target.rltFreshRoot = Utils.findRequiredViewAsType(source, R.id.rltFreshRoot, "field 'rltFreshRoot'", RelativeLayout.class);
        target.rccvFresh = Utils.findRequiredViewAsType(source, R.id.rccvFresh, "field 'rccvFresh'", RecyclerView.class);
        target.rltFoodRoot = Utils.findRequiredViewAsType(source, R.id.rltFoodRoot, "field 'rltFoodRoot'", RelativeLayout.class);
        target.rccvFood = Utils.findRequiredViewAsType(source, R.id.rccvFood, "field 'rccvFood'", RecyclerView.class);
        target.rltDepartmentStoreRoot = Utils.findRequiredViewAsType(source, R.id.rltDepartmentStoreRoot, "field 'rltDepartmentStoreRoot'", RelativeLayout.class);
        target.rccvDepartmentStore = Utils.findRequiredViewAsType(source, R.id.rccvDepartmentStore, "field 'rccvDepartmentStore'", RecyclerView.class);
        target.rltRepastRoot = Utils.findRequiredViewAsType(source, R.id.rltRepastRoot, "field 'rltRepastRoot'", RelativeLayout.class);
        target.rccvRepast = Utils.findRequiredViewAsType(source, R.id.rccvRepast, "field 'rccvRepast'", RecyclerView.class);
    }

    /**
     * Subclasses overriding this must call super so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommondityAnalysisFragment $this = target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if ($this == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared through the local copy so the fields below can still be reached.
        target = null;


        // Nulling every view field lets the fragment outlive its view hierarchy without keeping
        // those views reachable.
        $this.rltBackRoot = null;
        $this.rltUpdateTimeRoot = null;
        $this.txtvTitle = null;
        $this.txtvUpdateTime = null;
        $this.btnWholeShop = null;
        $this.btnFresh = null;
        $this.btnFood = null;
        $this.btnDepartmentStore = null;
        $this.btnRepast = null;
        $this.rltWholeShopRoot = null;
        $this.rccvWholeShop = null;
        $this.rltFreshRoot = null;
        $this.rccvFresh = null;
        $this.rltFoodRoot = null;
        $this.rccvFood = null;
        $this.rltDepartmentStoreRoot = null;
        $this.rccvDepartmentStore = null;
        $this.rltRepastRoot = null;
        $this.rccvRepast = null;
    }
}
