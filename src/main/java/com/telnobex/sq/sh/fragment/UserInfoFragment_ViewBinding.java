/*
 * Holds the view references for the user-info fragment. The constructor looks up the password,
 * phone and device rows, the no-device area, several text views and a login switch, and stores
 * each in the fragment. unbind() nulls them all and can run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Binds one fragment to one root view, from construction until unbind().
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Its null state after unbind() is what the guard in unbind() checks.
   */
  private UserInfoFragment target;

  /**
   * Runs on the UI thread. Each of the eleven lookups throws if its id is missing or the view
   * doesn't match the declared class, and the message names the field.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.pw_rl = Utils.findRequiredViewAsType(source, R.id.pw_rl, "field 'pw_rl'", RelativeLayout.class);
    target.celphone_rl = Utils.findRequiredViewAsType(source, R.id.celphone_rl, "field 'celphone_rl'", RelativeLayout.class);
    target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
    target.no_device_ll = Utils.findRequiredViewAsType(source, R.id.no_device_ll, "field 'no_device_ll'", LinearLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.un_bind_tv = Utils.findRequiredViewAsType(source, R.id.un_bind_tv, "field 'un_bind_tv'", TextView.class);
    target.reset_pw_tv = Utils.findRequiredViewAsType(source, R.id.reset_pw_tv, "field 'reset_pw_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.un_device_tv = Utils.findRequiredViewAsType(source, R.id.un_device_tv, "field 'un_device_tv'", TextView.class);
    target.can_login_rl = Utils.findRequiredViewAsType(source, R.id.can_login_rl, "field 'can_login_rl'", RelativeLayout.class);
    // Declared as android.widget.Switch, so a compat switch class in the layout with this id would
    // fail the type check.
    target.login_can_sw = Utils.findRequiredViewAsType(source, R.id.login_can_sw, "field 'login_can_sw'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Calling twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the binding as already released.
    this.target = null;

    target.pw_rl = null;
    target.celphone_rl = null;
    target.device_rl = null;
    target.no_device_ll = null;
    target.phone_tv = null;
    target.un_bind_tv = null;
    target.reset_pw_tv = null;
    target.txtvTitle = null;
    target.un_device_tv = null;
    target.can_login_rl = null;
    target.login_can_sw = null;
  }
}
