/*
 * Finds two views of a CompyWin's layout under the source view and stores them in its fields;
 * unbind() later clears them again, and can run only once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CompyWin_ViewBinding implements Unbinder {
  private CompyWin target;

  @UiThread
  public CompyWin_ViewBinding(CompyWin target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
    target.login_compy_lv = Utils.findRequiredViewAsType(source, R.id.login_compy_lv, "field 'login_compy_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompyWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.login_compy_lv = null;
  }
}
