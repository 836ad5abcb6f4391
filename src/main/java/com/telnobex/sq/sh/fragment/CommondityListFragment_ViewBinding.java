/*
 * Binds the fragment's list view and back-button container from an inflated layout and fails at
 * once if either id is missing; unbind sets both fields back to null.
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

public class CommondityListFragment_ViewBinding implements Unbinder {
  private CommondityListFragment target;

  @UiThread
  public CommondityListFragment_ViewBinding(CommondityListFragment target, View source) {
    this.target = target;

    target.lstvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.lstvCommondityInfo, "field 'lstvCommondityInfo'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityListFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstvCommondityInfo = null;
    target.rltBackRoot = null;
  }
}
