/*
 * Fills the four view fields of InputBarCodeFragment from the inflated layout and clears them
 * again. The constructor looks each id up with Utils.findRequiredViewAsType, which fails when a
 * view is missing or of another type.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InputBarCodeFragment_ViewBinding implements Unbinder {
  private InputBarCodeFragment target;

  @UiThread
  public InputBarCodeFragment_ViewBinding(InputBarCodeFragment target, View source) {
    this.target = target;

    target.btnInputBarCode = Utils.findRequiredViewAsType(source, R.id.btnInputBarCode, "field 'btnInputBarCode'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edtBarCode, "field 'edtBarCode'", EditText.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBarCodeFragment target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws
    // IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInputBarCode = null;
    target.rltBackRoot = null;
    target.edtBarCode = null;
    target.txtvTitle = null;
  }
}
