/*
 * Binds TreeShopWin's view fields to the views under a root view, and clears them again on unbind.
 * The constructor looks up each view by id with ButterKnife's findRequiredViewAsType and writes it
 * straight into the target's package-private field. That lookup fails at once if a view is missing
 * or has another type. unbind sets the same fields back to null and drops the target.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeShopWin_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; setting it to null is what makes a second
   * unbind throw.
   */
  private TreeShopWin target;

  /**
   * Marked for the UI thread. rv_tree_shop is filled from R.id.rv_tree_people, so the layout must
   * provide that id; each quoted string names the field in the error a missing view produces.
   */
  @UiThread
  public TreeShopWin_ViewBinding(TreeShopWin target, View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.rv_tree_shop = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_shop'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.base_title_rl = Utils.findRequiredViewAsType(source, R.id.base_title_rl, "field 'base_title_rl'", RelativeLayout.class);
    target.choose_rl = Utils.findRequiredViewAsType(source, R.id.choose_rl, "field 'choose_rl'", RelativeLayout.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
    target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
    target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
    target.select_all_ll = Utils.findRequiredViewAsType(source, R.id.select_all_ll, "field 'select_all_ll'", LinearLayout.class);
    target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
    target.select_show_tv = Utils.findRequiredViewAsType(source, R.id.select_show_tv, "field 'select_show_tv'", TextView.class);
    target.empty_shop = Utils.findRequiredViewAsType(source, R.id.empty_shop, "field 'empty_shop'", TextView.class);
  }

  /**
   * May run only once: the second call finds target null and throws IllegalStateException.
   * Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TreeShopWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.search_tv = null;
    target.rv_tree_shop = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
    target.base_title_rl = null;
    target.choose_rl = null;
    target.search_area_ll = null;
    target.ll_tree_people = null;
    target.cb_select_all = null;
    target.select_all_ll = null;
    target.sel_people_ll = null;
    target.select_show_tv = null;
    target.empty_shop = null;
  }
}
