/*
 * Binds seventeen views of a ChangePasswordActivity's layout to that activity's fields, then
 * clears them again. Either constructor does all the lookups at once. The one-argument form
 * searches the window's decor view, and the two-argument form searches any given root. Each lookup
 * goes through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class stops
 * binding with an exception whose message names the field. unbind may run only once per binding
 * object, because the target reference is the marker that it is still live.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Live activity while bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the activity's whole window, so the activity must already have set its content view
    // before this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // The resource id and the field name differ here (reset_back_img goes to back_img), so
    // renaming one does not rename the other.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.reset_back_img, "field 'back_img'", RelativeLayout.class);
    target.now_pw = Utils.findRequiredViewAsType(source, R.id.now_pw, "field 'now_pw'", EditText.class);
    target.now_pw_null = Utils.findRequiredViewAsType(source, R.id.now_pw_null, "field 'now_pw_null'", TextView.class);
    target.new_pw = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'new_pw'", EditText.class);
    target.comfirm_pw = Utils.findRequiredViewAsType(source, R.id.comfirm_pw, "field 'comfirm_pw'", EditText.class);
    target.comfirm_pw_error = Utils.findRequiredViewAsType(source, R.id.comfirm_pw_error, "field 'comfirm_pw_error'", TextView.class);
    // show_pw is read from pass_show_tx, another case where the id does not match the field name.
    target.show_pw = Utils.findRequiredViewAsType(source, R.id.pass_show_tx, "field 'show_pw'", TextView.class);
    target.pw_head_ll = Utils.findRequiredViewAsType(source, R.id.pw_head_ll, "field 'pw_head_ll'", LinearLayout.class);
    target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    target.mobile_tx = Utils.findRequiredViewAsType(source, R.id.mobile_tx, "field 'mobile_tx'", TextView.class);
    target.mobile_edit_tx = Utils.findRequiredViewAsType(source, R.id.mobile_edit_tx, "field 'mobile_edit_tx'", TextView.class);
    target.sure_pw_ll = Utils.findRequiredViewAsType(source, R.id.sure_pw_ll, "field 'sure_pw_ll'", LinearLayout.class);
    target.now_pw_ll = Utils.findRequiredViewAsType(source, R.id.now_pw_ll, "field 'now_pw_ll'", LinearLayout.class);
    target.mobile_ll = Utils.findRequiredViewAsType(source, R.id.mobile_ll, "field 'mobile_ll'", LinearLayout.class);
    target.code_ll = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'code_ll'", LinearLayout.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.provider_pw = Utils.findRequiredViewAsType(source, R.id.provider_pw, "field 'provider_pw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local and nulling the field before clearing views means a second call reaches
    // the null check and throws instead of clearing twice.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity holds no view references after unbinding;
    // any use of them afterwards throws a NullPointerException.
    target.back_img = null;
    target.now_pw = null;
    target.now_pw_null = null;
    target.new_pw = null;
    target.comfirm_pw = null;
    target.comfirm_pw_error = null;
    target.show_pw = null;
    target.pw_head_ll = null;
    target.send_code_tv = null;
    target.mobile_tx = null;
    target.mobile_edit_tx = null;
    target.sure_pw_ll = null;
    target.now_pw_ll = null;
    target.mobile_ll = null;
    target.code_ll = null;
    target.code_et = null;
    target.provider_pw = null;
  }
}
