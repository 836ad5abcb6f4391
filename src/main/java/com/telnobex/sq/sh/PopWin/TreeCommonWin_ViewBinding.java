/*
 * Fills TreeCommonWin's tree ListView, RecyclerView and two buttons from the inflated layout,
 * requiring each id with the declared type, and clears all four on unbind.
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

public class TreeCommonWin_ViewBinding implements Unbinder {
  private TreeCommonWin target;

  @UiThread
  public TreeCommonWin_ViewBinding(TreeCommonWin target, View source) {
    this.target = target;

    // A missing id or a view of another class at that id throws at construction, with the quoted
    // field name in the message.
    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeCommonWin target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
  }
}
