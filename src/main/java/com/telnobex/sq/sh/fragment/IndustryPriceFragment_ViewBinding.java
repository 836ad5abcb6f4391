/*
 * Connects the fragment's view fields to views in an inflated layout. The constructor looks up
 * four required views by id and stores them on the target fragment, and unbind clears those fields
 * and drops the target.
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

/**
 * 行业价格
 */
public class IndustryPriceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks these bindings as already cleared.
     */
    private IndustryPriceFragment target;

    @UiThread
    public IndustryPriceFragment_ViewBinding(IndustryPriceFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the
        // view has a different type.
        target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
        target.assistant_back = Utils.findRequiredViewAsType(source, R.id.assistant_back, "field 'assistant_back'", RelativeLayout.class);
        target.assistant_title = Utils.findRequiredViewAsType(source, R.id.assistant_title, "field 'assistant_title'", TextView.class);
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IndustryPriceFragment target = this.target;
        // Calling unbind a second time throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jwbvCommondity = null;
        target.assistant_back = null;
        target.assistant_title = null;
        target.fake_status_bar = null;
    }
}
