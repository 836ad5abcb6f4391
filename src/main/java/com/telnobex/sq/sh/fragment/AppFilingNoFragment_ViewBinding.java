/*
 * Connects an AppFilingNoFragment to four views inside a given root view and later releases them.
 * The constructor looks each view up by resource id and stores it in the matching fragment field.
 * ButterKnife's required lookups throw if a view is missing. unbind clears the fields and the
 * stored target, so each binding can be released only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class AppFilingNoFragment_ViewBinding implements Unbinder {
    private AppFilingNoFragment target;

    @UiThread
    public AppFilingNoFragment_ViewBinding(AppFilingNoFragment target, View source) {
        this.target = target;

        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        // Looked up without a type, so it stays a plain View and no cast is checked.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AppFilingNoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        this.target = null;

        target.jwbvCommondity = null;
        target.assistant_back = null;
        target.assistant_title = null;
        target.fake_status_bar = null;
    }
}
