/*
 * Binds TreeTaskScreenWin's tree ListView, its RecyclerView and the buttons sure_selected and
 * reset_selected by id, failing at once if any is missing or has another type, and sets them back
 * to null on unbind.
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

public class TreeTaskScreenWin_ViewBinding implements Unbinder {
  private TreeTaskScreenWin target;

  @UiThread
  public TreeTaskScreenWin_ViewBinding(TreeTaskScreenWin target, View source) {
    this.target = target;

    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; overriding
   * subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TreeTaskScreenWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
  }
}
