/*
 * Binds the four views of the description page to ComfixDescriptSetFragment's fields through
 * ButterKnife's Utils, each looked up in source by id and checked against its type, and unbind
 * clears them again. No click listeners are set here, since the fragment wires its own in
 * initViews.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixDescriptSetFragment_ViewBinding implements Unbinder {
  private ComfixDescriptSetFragment target;

  @UiThread
  public ComfixDescriptSetFragment_ViewBinding(ComfixDescriptSetFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.edtDescript = Utils.findRequiredViewAsType(source, R.id.edtDescript, "field 'edtDescript'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfixDescriptSetFragment target = this.target;
    // A second unbind finds target already null and throws, since the first call clears it before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.rltComfirmChangeRoot = null;
    target.txtvTitle = null;
    target.edtDescript = null;
  }
}
