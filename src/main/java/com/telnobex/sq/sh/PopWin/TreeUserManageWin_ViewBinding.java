/*
 * Connects the six view fields of TreeUserManageWin to views looked up by id under a given source
 * view. unbind sets those fields and the held target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TreeUserManageWin_ViewBinding implements Unbinder {
  private TreeUserManageWin target;

  @UiThread
  public TreeUserManageWin_ViewBinding(TreeUserManageWin target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the field description appears in that error message.
    target.rv_tree_shop = Utils.findRequiredViewAsType(source, R.id.rv_tree_shop, "field 'rv_tree_shop'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.clearSearchIv = Utils.findRequiredViewAsType(source, R.id.clearSearchIv, "field 'clearSearchIv'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeUserManageWin target = this.target;
    // The target is nulled on the first call, so this guard makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tree_shop = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
    target.searchEt = null;
    target.clearSearchIv = null;
    target.searchBtn = null;
  }
}
