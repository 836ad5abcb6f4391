/*
 * Binds ResetPWCompyWin's close area and company ListView by resource id, throwing if either is
 * missing or of the wrong class. unbind clears both fields and throws if called a second time.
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

public class ResetPWCompyWin_ViewBinding implements Unbinder {
  private ResetPWCompyWin target;

  @UiThread
  public ResetPWCompyWin_ViewBinding(ResetPWCompyWin target, View source) {
    this.target = target;

    // close_win must be a LinearLayout in this layout, matching the field's type in
    // ResetPWCompyWin.
    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
    target.reset_company_lv = Utils.findRequiredViewAsType(source, R.id.reset_company_lv, "field 'reset_company_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPWCompyWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.reset_company_lv = null;
  }
}
