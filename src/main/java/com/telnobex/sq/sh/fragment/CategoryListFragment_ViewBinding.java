/*
 * Binds the back header and category grid of CategoryListFragment's layout to its fields, throwing
 * if either id is missing or belongs to a view of another class. unbind nulls both fields, and a
 * second unbind throws because the target is already cleared.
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

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.grdvCategory = Utils.findRequiredViewAsType(source, R.id.grdvCategory, "field 'grdvCategory'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes a repeated unbind fail.
    this.target = null;

    target.rltBackRoot = null;
    target.grdvCategory = null;
  }
}
