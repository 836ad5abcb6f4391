/*
 * Wires the views of a phone-binding layout into BindPhoneFragment's fields and later releases
 * them. The constructor looks up each id under the given source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or is not of the stated class,
 * so the layout must hold every id listed here. unbind sets the same fields back to null and may
 * run only once per binding; a second call throws. The fragment may touch these fields only
 * between construction and unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BindPhoneFragment target;

  /**
   * Must run on the UI thread after the layout is inflated. Fields are filled in the order below,
   * so if one lookup throws, the fields before it are already set and the rest keep their old
   * values.
   */
  @UiThread
  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when a lookup fails; it plays
    // no part in a successful lookup.
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.bind_btn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bind_btn'", Button.class);
    target.phone_replace_btn = Utils.findRequiredViewAsType(source, R.id.phone_replace_btn, "field 'phone_replace_btn'", Button.class);
    target.bind_phone_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'bind_phone_et'", EditText.class);
    target.send_code_et = Utils.findRequiredViewAsType(source, R.id.send_code_et, "field 'send_code_et'", EditText.class);
    target.service_txtv = Utils.findRequiredViewAsType(source, R.id.service_txtv, "field 'service_txtv'", TextView.class);
    target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // phone_begain and phone_end are bound as TextView, so their ids must point at a TextView or a
    // subclass in the layout.
    target.phone_begain = Utils.findRequiredViewAsType(source, R.id.phone_begain, "field 'phone_begain'", TextView.class);
    target.phone_end = Utils.findRequiredViewAsType(source, R.id.phone_end, "field 'phone_end'", TextView.class);
    target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltBackRoots = Utils.findRequiredViewAsType(source, R.id.rltBackRoots, "field 'rltBackRoots'", RelativeLayout.class);
    target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'", RelativeLayout.class);
    target.bind_phone_ll = Utils.findRequiredViewAsType(source, R.id.bind_phone_ll, "field 'bind_phone_ll'", LinearLayout.class);
    target.binded_phone_ll = Utils.findRequiredViewAsType(source, R.id.binded_phone_ll, "field 'binded_phone_ll'", LinearLayout.class);
    target.service_ll = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'service_ll'", LinearLayout.class);
    target.bind_phone_fl = Utils.findRequiredViewAsType(source, R.id.bind_phone_fl, "field 'bind_phone_fl'", FrameLayout.class);
    target.note_phone_tv = Utils.findRequiredViewAsType(source, R.id.note_phone_tv, "field 'note_phone_tv'", TextView.class);
    target.code_show_tv = Utils.findRequiredViewAsType(source, R.id.code_show_tv, "field 'code_show_tv'", TextView.class);

    target.code_show_ll = Utils.findRequiredViewAsType(source, R.id.code_show_ll, "field 'code_show_ll'", LinearLayout.class);
    target.validation_phone_ll = Utils.findRequiredViewAsType(source, R.id.validation_phone_ll, "field 'validation_phone_ll'", LinearLayout.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    // phone_et_1 to phone_et_5 are typed TextView despite their names, so the layout may use a
    // TextView or any subclass, such as EditText, for them.
    target.phone_et_1 = Utils.findRequiredViewAsType(source, R.id.phone_et_1, "field 'phone_et_1'", TextView.class);
    target.phone_et_2 = Utils.findRequiredViewAsType(source, R.id.phone_et_2, "field 'phone_et_2'", TextView.class);
    target.phone_et_3 = Utils.findRequiredViewAsType(source, R.id.phone_et_3, "field 'phone_et_3'", TextView.class);
    target.phone_et_4 = Utils.findRequiredViewAsType(source, R.id.phone_et_4, "field 'phone_et_4'", TextView.class);
    target.phone_et_5 = Utils.findRequiredViewAsType(source, R.id.phone_et_5, "field 'phone_et_5'", TextView.class);
    target.send_code_tv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    // phone_input_et, like the other EditText fields, must be an EditText or a subclass in the
    // layout or the lookup throws.
    target.phone_input_et = Utils.findRequiredViewAsType(source, R.id.phone_input_et, "field 'phone_input_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A null target means unbind already ran, so a second release throws instead of doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the fields below are still reached through the local copy of the
    // target.
    this.target = null;

    // Every field the constructor binds is nulled here so the fragment holds no views afterwards;
    // a field added to the constructor needs a matching line here.
    target.send_btn = null;
    target.bind_btn = null;
    target.phone_replace_btn = null;
    target.bind_phone_et = null;
    target.send_code_et = null;
    target.service_txtv = null;
    target.bind_phone_tv = null;
    target.txtvTitle = null;
    target.phone_begain = null;
    target.phone_end = null;
    target.txtvTitle_white = null;
    target.rltBackRoot = null;
    target.rltBackRoots = null;
    target.rltBackRoot_white = null;
    target.bind_phone_ll = null;
    target.binded_phone_ll = null;
    target.service_ll = null;
    target.bind_phone_fl = null;
    target.note_phone_tv = null;
    target.code_show_tv = null;
    target.code_show_ll = null;
    target.validation_phone_ll = null;
    target.next_btn = null;
    target.phone_et_1 = null;
    target.phone_et_2 = null;
    target.phone_et_3 = null;
    target.phone_et_4 = null;
    target.phone_et_5 = null;
    target.send_code_tv = null;
    target.phone_input_et = null;
  }
}
