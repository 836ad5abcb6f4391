/*
 * Binds SelectedSolveWin's ListView and close area by resource id and nulls both on unbind. A
 * missing or wrongly typed view throws during binding, and a second unbind throws.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectedSolveWin_ViewBinding implements Unbinder {
  private SelectedSolveWin target;

  @UiThread
  public SelectedSolveWin_ViewBinding(SelectedSolveWin target, View source) {
    this.target = target;

    target.select_lv = Utils.findRequiredViewAsType(source, R.id.select_lv, "field 'select_lv'", ListView.class);
    // close_win must be a RelativeLayout in this window's layout, matching the field's type.
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedSolveWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_lv = null;
    target.close_win = null;
  }
}
