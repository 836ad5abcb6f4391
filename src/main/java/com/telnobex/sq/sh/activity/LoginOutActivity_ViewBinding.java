/*
 * Binds the five views of the logout dialog to LoginOutActivity's fields and clears them again on
 * unbind. Lookups run from the decor view or from a given root, and they fail during construction
 * if an id is missing or has the wrong type. center_line is bound as a plain View, so no type is
 * checked for it.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class LoginOutActivity_ViewBinding implements Unbinder {
    private LoginOutActivity target;

    @UiThread
    public LoginOutActivity_ViewBinding(LoginOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOutActivity_ViewBinding(LoginOutActivity target, View source) {
        this.target = target;

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", TextView.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", TextView.class);
        target.center_line = Utils.findRequiredView(source, R.id.center_line, "field 'center_line'");
        target.content_fram = Utils.findRequiredViewAsType(source, R.id.content_fram, "field 'content_fram'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginOutActivity target = this.target;
        // Unbinding twice throws here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.center_line = null;
        target.content_fram = null;
    }
}
