/*
 * Links the fragment's three @BindView fields to views inside the inflated root in the
 * constructor. unbind sets those same fields back to null, and it can be called only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixIndicatorSetFragment_ViewBinding implements Unbinder {
  private ComfixIndicatorSetFragment target;

  @UiThread
  public ComfixIndicatorSetFragment_ViewBinding(ComfixIndicatorSetFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name is used in the error
    // message when it does not.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
    target.grdvIndicator = Utils.findRequiredViewAsType(source, R.id.grdvIndicator, "field 'grdvIndicator'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfixIndicatorSetFragment target = this.target;
    // The target is cleared before the fields are reset, so a second unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.rltComfirmChangeRoot = null;
    target.grdvIndicator = null;
  }
}
