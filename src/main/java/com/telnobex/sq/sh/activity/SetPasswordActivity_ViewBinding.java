/*
 * Binds the views of a SetPasswordActivity layout to the activity's fields and clears them again.
 * The constructor looks up each view by resource id under a source view and casts it to the
 * field's type. unbind nulls the same fields and works once per binding object: it clears its own
 * target reference first, so a second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // With no source given, the window's decor view is searched, so the activity's content
        // view must already be set before this constructor runs or the required lookups below will
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view is not of
        // the given class; the quoted text names the field in that error message.
        target.pw_set_tv = Utils.findRequiredViewAsType(source, R.id.pw_set_tv, "field 'pw_set_tv'", TextView.class);
        target.sure_btn_tv = Utils.findRequiredViewAsType(source, R.id.sure_btn_tv, "field 'sure_btn_tv'", TextView.class);
        target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
        target.input_et_1 = Utils.findRequiredViewAsType(source, R.id.input_et_1, "field 'input_et_1'", EditText.class);
        target.input_et_2 = Utils.findRequiredViewAsType(source, R.id.input_et_2, "field 'input_et_2'", EditText.class);
        target.input_et_3 = Utils.findRequiredViewAsType(source, R.id.input_et_3, "field 'input_et_3'", EditText.class);
        target.input_et_4 = Utils.findRequiredViewAsType(source, R.id.input_et_4, "field 'input_et_4'", EditText.class);
        target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
        target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
        target.err_pw_tv = Utils.findRequiredViewAsType(source, R.id.err_pw_tv, "field 'err_pw_tv'", TextView.class);
        target.validation_pw_tv = Utils.findRequiredViewAsType(source, R.id.validation_pw_tv, "field 'validation_pw_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the views makes any later unbind call hit the
        // check above instead of touching the activity again.
        this.target = null;

        target.pw_set_tv = null;
        target.sure_btn_tv = null;
        target.fram_content = null;
        target.input_et_1 = null;
        target.input_et_2 = null;
        target.input_et_3 = null;
        target.input_et_4 = null;
        target.input_et = null;
        target.content_lls = null;
        target.err_pw_tv = null;
        target.validation_pw_tv = null;
    }
}
