/*
 * Binds three views from an inflated layout into the fragment's fields by id and type, and unbind
 * clears them again; a second unbind throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommonditySaleIncDecFragment_ViewBinding implements Unbinder {
  private CommonditySaleIncDecFragment target;

  @UiThread
  public CommonditySaleIncDecFragment_ViewBinding(CommonditySaleIncDecFragment target,
      View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.lstvIncDecList = Utils.findRequiredViewAsType(source, R.id.lstvIncDecList, "field 'lstvIncDecList'", ListView.class);
    target.rltIncDecListRoot = Utils.findRequiredViewAsType(source, R.id.rltIncDecListRoot, "field 'rltIncDecListRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonditySaleIncDecFragment target = this.target;
    // The check runs before any field is cleared, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.lstvIncDecList = null;
    target.rltIncDecListRoot = null;
  }
}
