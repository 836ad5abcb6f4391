/*
 * Finds the five bound views by id inside the given source view and writes them into the
 * ImBindPhoneFragment fields. unbind nulls the same fields. The fragment reads these fields in
 * initView and in the unbind callbacks, so it must not touch them after unbind.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ImBindPhoneFragment_ViewBinding implements Unbinder {
  private ImBindPhoneFragment target;

  @UiThread
  public ImBindPhoneFragment_ViewBinding(ImBindPhoneFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class. The quoted
    // field name appears in that error message.
    target.phone_name_tv = Utils.findRequiredViewAsType(source, R.id.phone_name_tv, "field 'phone_name_tv'", TextView.class);
    target.bind_phone_tv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bind_phone_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.unbind_btn = Utils.findRequiredViewAsType(source, R.id.unbind_btn, "field 'unbind_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImBindPhoneFragment target = this.target;
    // Guards against a second unbind. The first call clears target, so this check fails on a
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_name_tv = null;
    target.bind_phone_tv = null;
    target.txtvTitle = null;
    target.unbind_btn = null;
    target.rltBackRoot = null;
  }
}
