/*
 * Binds FSCMActivity's views: the constructors look up seven views by id and assign them to the
 * activity's package-visible fields, and unbind clears them again. The binding can be cleared only
 * once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class FSCMActivity_ViewBinding implements Unbinder {
    private FSCMActivity target;

    @UiThread
    public FSCMActivity_ViewBinding(FSCMActivity target) {
        // With no explicit source view, the window's decor view serves as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FSCMActivity_ViewBinding(FSCMActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has a different type;
        // the string names the field in that error.
        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        target.assistant_more = Utils.findRequiredViewAsType(source, R.id.assistant_more, "field 'assistant_more'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.fscm_rl = Utils.findRequiredViewAsType(source, R.id.fscm_rl, "field 'fscm_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FSCMActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jwbvCommondity = null;
        target.assistant_back = null;
        target.assistant_title = null;
        target.assistant_more = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
        target.fscm_rl = null;
    }
}
