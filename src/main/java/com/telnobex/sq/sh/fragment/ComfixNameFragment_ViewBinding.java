/*
 * Binds the six views of ComfixNameFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id in the inflated source and stores it on the target. unbind
 * sets the same fields back to null, so it must follow the constructor and may run only once per
 * instance.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixNameFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ComfixNameFragment target;

  @UiThread
  public ComfixNameFragment_ViewBinding(ComfixNameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // layout or the view has another type.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.imgvClear = Utils.findRequiredViewAsType(source, R.id.imgvClear, "field 'imgvClear'", ImageView.class);
    target.edtDescript = Utils.findRequiredViewAsType(source, R.id.edtDescript, "field 'edtDescript'", EditText.class);
    target.txtvMaxInputLength = Utils.findRequiredViewAsType(source, R.id.txtvMaxInputLength, "field 'txtvMaxInputLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfixNameFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.rltComfirmChangeRoot = null;
    target.rltClearRoot = null;
    target.imgvClear = null;
    target.edtDescript = null;
    target.txtvMaxInputLength = null;
  }
}
