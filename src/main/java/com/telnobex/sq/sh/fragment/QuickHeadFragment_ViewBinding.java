/*
 * Binds the five text views of QuickHeadFragment by id in the constructor and nulls them again in
 * unbind. Clearing target first makes a second unbind throw "Bindings already cleared."
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class QuickHeadFragment_ViewBinding implements Unbinder {
    private QuickHeadFragment target;

    @UiThread
    public QuickHeadFragment_ViewBinding(QuickHeadFragment target, View source) {
        this.target = target;

        // Created by ButterKnife.bind in bindData. Each lookup fails with an exception naming the
        // field if the id is missing from the inflated card or the view is not a TextView.
        target.txtvProductEffectValue = Utils.findRequiredViewAsType(source, R.id.txtvProductEffectValue, "field 'txtvProductEffectValue'", TextView.class);
        target.txtv_kpiName = Utils.findRequiredViewAsType(source,R.id.txtv_kpiName,"field 'txtv_kpiName'",TextView.class);
        target.txtv_kpiValue=Utils.findRequiredViewAsType(source,R.id.txtv_kpiValue,"field 'txtv_kpiValue'",TextView.class);
        target.txtvLastMonthValue = Utils.findRequiredViewAsType(source, R.id.txtvLastMonthValue, "field 'txtvLastMonthValue'", TextView.class);
        target.txtvDiff = Utils.findRequiredViewAsType(source, R.id.txtvDiff, "field 'txtvDiff'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickHeadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, the fragment's text view fields stay null until a new binding is made.
        this.target = null;

        target.txtvProductEffectValue = null;
        target.txtv_kpiName=null;
        target.txtv_kpiValue=null;
        target.txtvLastMonthValue = null;
        target.txtvDiff = null;
    }
}
