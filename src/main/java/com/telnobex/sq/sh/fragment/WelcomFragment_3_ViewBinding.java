/*
 * Binds the third welcome page's two view fields to the layout's views of the same ids, and
 * releases them in unbind once the view is torn down.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WelcomFragment_3_ViewBinding implements Unbinder {
    private WelcomFragment_3 target;

    @UiThread
    public WelcomFragment_3_ViewBinding(WelcomFragment_3 target, View source) {
        this.target = target;

        target.wel_fram = Utils.findRequiredViewAsType(source, R.id.wel_fram, "field 'wel_fram'", FrameLayout.class);
        // Each lookup checks that the id exists and the view matches the declared widget class.
        target.wel_btn = Utils.findRequiredViewAsType(source, R.id.wel_btn, "field 'wel_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomFragment_3 target = this.target;
        // Throws on a second unbind, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wel_fram = null;
        target.wel_btn = null;
    }
}
