/*
 * Binds WrapListdscWin's required outer area from the source view. unbind nulls that field and
 * throws IllegalStateException if it is called twice.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WrapListdscWin_ViewBinding implements Unbinder {
  private WrapListdscWin target;

  @UiThread
  public WrapListdscWin_ViewBinding(WrapListdscWin target, View source) {
    this.target = target;

    target.win_area_ll = Utils.findRequiredViewAsType(source, R.id.win_area_ll, "field 'win_area_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapListdscWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only win_area_ll is cleared; the list field is not managed by this binding.
    target.win_area_ll = null;
  }
}
