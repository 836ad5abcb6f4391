/*
 * Connects IntegralReleaseProm's view fields to the views of an inflated layout and disconnects
 * them again. The constructor looks up each id in source, requires the view to exist with the
 * expected type, and writes it into the fragment's package-private field. unbind clears those
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralReleaseProm_ViewBinding implements Unbinder {
    private IntegralReleaseProm target;

    @UiThread
    public IntegralReleaseProm_ViewBinding(IntegralReleaseProm target, View source) {
        this.target = target;

        // The quoted field name is used in the failure message when a view is missing or has the
        // wrong type.
        target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.submit_audit_btn = Utils.findRequiredViewAsType(source, R.id.submit_audit_btn, "field 'submit_audit_btn'", Button.class);
        target.task_et = Utils.findRequiredViewAsType(source, R.id.task_et, "field 'task_et'", EditText.class);
        target.task_details_et = Utils.findRequiredViewAsType(source, R.id.task_details_et, "field 'task_details_et'", EditText.class);
        target.profit_details_et = Utils.findRequiredViewAsType(source, R.id.profit_details_et, "field 'profit_details_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so the fields can still be cleared after
        // this.target is set to null. The null check makes a repeated call fail at once.
        IntegralReleaseProm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.submit_audit_btn = null;
        target.task_et = null;
        target.task_details_et = null;
        target.profit_details_et = null;
    }
}
