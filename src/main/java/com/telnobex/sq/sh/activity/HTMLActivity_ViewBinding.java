/*
 * Binds eight views of an HTMLActivity to its fields and later releases them. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each lookup is required and typed, so a missing id or a view of the wrong class fails while the
 * binding is being built. unbind() nulls the same fields and clears the stored target, so a second
 * call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class HTMLActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value afterwards marks the bindings as cleared.
     */
    private HTMLActivity target;

    @UiThread
    public HTMLActivity_ViewBinding(HTMLActivity target) {
        // The decor view is the window's top view, so the lookups cover the whole layout; the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HTMLActivity_ViewBinding(HTMLActivity target, View source) {
        this.target = target;

        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        target.assistant_more = Utils.findRequiredViewAsType(source, R.id.assistant_more, "field 'assistant_more'", TextView.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
        target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
        target.fscm_rl = Utils.findRequiredViewAsType(source, R.id.fscm_rl, "field 'fscm_rl'", RelativeLayout.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HTMLActivity target = this.target;
        // A second unbind() reaches this throw because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to its views once the binding
        // is released.
        target.jwbvCommondity = null;
        target.assistant_back = null;
        target.assistant_title = null;
        target.assistant_more = null;
        target.emp_ll = null;
        target.report_error_txtv = null;
        target.fscm_rl = null;
        target.flVideoContainer = null;
    }
}
