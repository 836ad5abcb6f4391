/*
 * Connects an AssistantFragment to four views in its layout: the web view, back button, title and
 * more button. ButterKnife.bind in the fragment's initViews creates this binding. The constructor
 * writes each found view into the matching fragment field, and required lookups throw when an id
 * is missing or has the wrong type. unbind nulls those fields and the target, and a second call
 * throws.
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

public class AssistantFragment_ViewBinding implements Unbinder {
    private AssistantFragment target;

    @UiThread
    public AssistantFragment_ViewBinding(AssistantFragment target, View source) {
        this.target = target;

        // The fragment's initViews uses this field right after binding, so it must be set before
        // that code runs.
        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        target.assistant_more = Utils.findRequiredViewAsType(source, R.id.assistant_more, "field 'assistant_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssistantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail with IllegalStateException.
        this.target = null;

        target.jwbvCommondity = null;
        target.assistant_back = null;
        target.assistant_title = null;
        target.assistant_more = null;
    }
}
