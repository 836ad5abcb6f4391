/*
 * Binds eight required views of TreeControlsWin from its layout, checking the type of each, and
 * clears them all on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.MaxLimitRecyclerView;

public class TreeControlsWin_ViewBinding implements Unbinder {
  private TreeControlsWin target;

  @UiThread
  public TreeControlsWin_ViewBinding(TreeControlsWin target, View source) {
    this.target = target;

    // tree_scroll_rv is looked up as MaxLimitRecyclerView, so the layout must declare that class
    // or a subclass at this id, or binding throws.
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", MaxLimitRecyclerView.class);
    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    // close_win must be a LinearLayout here; a layout using another container type at this id
    // fails with an error naming field close_win.
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeControlsWin target = this.target;
    // Single-use: target is cleared before its fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to views of the inflated layout.
    target.tree_scroll_rv = null;
    target.mLv_tree = null;
    target.top_rl = null;
    target.sure_selected = null;
    target.reset_selected = null;
    target.content_ll = null;
    target.close_win = null;
    target.close_img = null;
  }
}
