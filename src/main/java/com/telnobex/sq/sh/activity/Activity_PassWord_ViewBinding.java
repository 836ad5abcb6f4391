/*
 * Fills the view fields of Activity_PassWord from the inflated layout, one required lookup per
 * field, each checked against its declared widget type.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * 修改密码
 **/
public class Activity_PassWord_ViewBinding implements Unbinder {

    /**
     * Each lookup fails at bind time if the view is absent or of another type, so a layout that
     * drops or retypes one of these ids breaks the screen when it opens. back_img and show_pw are
     * looked up by numeric id rather than by an R.id constant.
     */
    public Activity_PassWord_ViewBinding(Activity_PassWord target, View source) {
        target.back_img = Utils.findRequiredViewAsType(source, 2131232420, "field 'back_img'", RelativeLayout.class);
        target.now_pw = Utils.findRequiredViewAsType(source, R.id.now_pw, "field 'now_pw'", EditText.class);
        target.now_pw_null = Utils.findRequiredViewAsType(source, R.id.now_pw_null, "field 'now_pw_null'", TextView.class);
        target.new_pw = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'new_pw'", EditText.class);
        target.new_pw_null = Utils.findRequiredViewAsType(source, R.id.new_pw_null, "field 'new_pw_null'", TextView.class);
        target.comfirm_pw = Utils.findRequiredViewAsType(source, R.id.comfirm_pw, "field 'comfirm_pw'", EditText.class);
        target.comfirm_pw_error = Utils.findRequiredViewAsType(source, R.id.comfirm_pw_error, "field 'comfirm_pw_error'", TextView.class);
        target.show_pw = Utils.findRequiredViewAsType(source, 2131232179, "field 'show_pw'", TextView.class);
        target.pw_head_ll = Utils.findRequiredViewAsType(source, R.id.pw_head_ll, "field 'pw_head_ll'", LinearLayout.class);
        target.provider_pw = Utils.findRequiredViewAsType(source, R.id.provider_pw, "field 'provider_pw'", Button.class);
    }

    /**
     * Does nothing, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
