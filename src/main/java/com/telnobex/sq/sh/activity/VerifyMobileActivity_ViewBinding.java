/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each of the 13 view
 * ids under a root view and stores each view in the activity's package-private field of the same
 * name. unbind clears those fields and the stored target, so a second unbind fails.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
    private VerifyMobileActivity target;


    @UiThread
    public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
        // With no root given, the window's decor view is searched, so every id in the activity's
        // content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
        target.phone_code_et = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phone_code_et'", EditText.class);
        target.verify_company_tv = Utils.findRequiredViewAsType(source, R.id.verify_company_tv, "field 'verify_company_tv'", TextView.class);
        target.phone_account_et = Utils.findRequiredViewAsType(source, R.id.phone_account_et, "field 'phone_account_et'", EditText.class);
        target.new_pw = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'new_pw'", EditText.class);
        target.new_pw_root = Utils.findRequiredViewAsType(source, R.id.new_pw_root, "field 'new_pw_root'", FrameLayout.class);
        target.info_tv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'info_tv'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.company_frams = Utils.findRequiredViewAsType(source, R.id.company_frams, "field 'company_frams'", FrameLayout.class);
        target.rltPhoneRoot = Utils.findRequiredViewAsType(source, R.id.rltPhoneRoot, "field 'rltPhoneRoot'", FrameLayout.class);
        target.code_fra = Utils.findRequiredViewAsType(source, R.id.code_fra, "field 'code_fra'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyMobileActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity no longer holds the old view tree
        // after unbinding.
        target.close_img = null;
        target.phone_code_et = null;
        target.verify_company_tv = null;
        target.phone_account_et = null;
        target.new_pw = null;
        target.new_pw_root = null;
        target.info_tv = null;
        target.title_tv = null;
        target.send_code_tv = null;
        target.btnNext = null;
        target.company_frams = null;
        target.rltPhoneRoot = null;
        target.code_fra = null;
    }
}
