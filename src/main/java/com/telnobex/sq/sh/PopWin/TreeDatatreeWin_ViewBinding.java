/*
 * Looks up eight views by id in the source view and assigns them to the matching fields of the
 * TreeDatatreeWin target; unbind later nulls the same fields. ButterKnife's findRequiredViewAsType
 * throws when an id is missing or the view has another type, so the window's layout must contain
 * all eight. Binding must happen before unbind, and unbind can run only once, because it drops the
 * target reference.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeDatatreeWin_ViewBinding implements Unbinder {
  private TreeDatatreeWin target;

  @UiThread
  public TreeDatatreeWin_ViewBinding(TreeDatatreeWin target, View source) {
    this.target = target;

    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
    target.tree_scroll_ll = Utils.findRequiredViewAsType(source, R.id.tree_scroll_ll, "field 'tree_scroll_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDatatreeWin target = this.target;
    // A null target means unbind already ran. Throwing here keeps a second call from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eight fields the constructor assigned, so the window no longer holds its
    // views after unbinding.
    target.tree_scroll_rv = null;
    target.sel_people_ll = null;
    target.tree_scroll_ll = null;
    target.emp_ll = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
  }
}
