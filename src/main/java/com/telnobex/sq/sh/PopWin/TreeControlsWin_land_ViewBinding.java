/*
 * Binds six required views of TreeControlsWin_land, including the layout_area_ll container and a
 * LinearLayout close area, and nulls them on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeControlsWin_land_ViewBinding implements Unbinder {
  private TreeControlsWin_land target;

  @UiThread
  public TreeControlsWin_land_ViewBinding(TreeControlsWin_land target, View source) {
    this.target = target;

    target.mLv_tree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLv_tree'", ListView.class);
    // Unlike the TreeControlsWin binding, tree_scroll_rv is checked only as a plain RecyclerView,
    // so any RecyclerView at this id satisfies it.
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sure_selected = Utils.findRequiredViewAsType(source, R.id.sure_selected, "field 'sure_selected'", Button.class);
    target.reset_selected = Utils.findRequiredViewAsType(source, R.id.reset_selected, "field 'reset_selected'", Button.class);
    // layout_area_ll and close_win are both typed LinearLayout; a different type at either id
    // throws when the binder is constructed.
    target.layout_area_ll = Utils.findRequiredViewAsType(source, R.id.layout_area_ll, "field 'layout_area_ll'", LinearLayout.class);
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeControlsWin_land target = this.target;
    // A repeat unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv_tree = null;
    target.tree_scroll_rv = null;
    target.sure_selected = null;
    target.reset_selected = null;
    target.layout_area_ll = null;
    target.close_win = null;
  }
}
