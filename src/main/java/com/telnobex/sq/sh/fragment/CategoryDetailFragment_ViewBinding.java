/*
 * Binds the list view, back header and head row of CategoryDetailFragment's layout to its fields
 * and releases them on unbind. Each lookup throws if its id is missing or belongs to a view of
 * another class. unbind nulls the three fields and throws if called a second time.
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

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  @UiThread
  public CategoryDetailFragment_ViewBinding(CategoryDetailFragment target, View source) {
    this.target = target;

    target.lstvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.lstvCommondityInfo, "field 'lstvCommondityInfo'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltCommondityHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltCommondityHeadRoot, "field 'rltCommondityHeadRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind finds null and throws.
    this.target = null;

    target.lstvCommondityInfo = null;
    target.rltBackRoot = null;
    target.rltCommondityHeadRoot = null;
  }
}
