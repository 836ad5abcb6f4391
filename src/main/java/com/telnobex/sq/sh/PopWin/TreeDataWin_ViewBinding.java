/*
 * Looks up four views by id in the source view and stores them in the matching fields of the
 * TreeDataWin target; unbind later clears the same fields. The constructor must run first, and
 * unbind works only once, because the first call drops the target reference.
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

public class TreeDataWin_ViewBinding implements Unbinder {
  private TreeDataWin target;

  @UiThread
  public TreeDataWin_ViewBinding(TreeDataWin target, View source) {
    this.target = target;

    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDataWin target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
  }
}
