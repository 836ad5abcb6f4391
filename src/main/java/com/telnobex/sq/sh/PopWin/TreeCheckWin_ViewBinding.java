/*
 * Binds four required views of TreeCheckWin, a tree ListView, a RecyclerView and two buttons,
 * type-checking each, and nulls them on unbind so the popup stops holding its views.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeCheckWin_ViewBinding implements Unbinder {
  private TreeCheckWin target;

  @UiThread
  public TreeCheckWin_ViewBinding(TreeCheckWin target, View source) {
    this.target = target;

    // Field mLv_tree is filled from id lv_tree; the quoted name is used only in the error thrown
    // when the lookup fails.
    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeCheckWin target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
  }
}
