/*
 * Connects the two buttons of a NotifyWin_Land to its fields using ButterKnife and clears them on
 * unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyWin_Land_ViewBinding implements Unbinder {
  private NotifyWin_Land target;

  @UiThread
  public NotifyWin_Land_ViewBinding(NotifyWin_Land target, View source) {
    this.target = target;

    // Fails at once if notify_win_land lacks either button id or if the view found there is not a
    // Button.
    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyWin_Land target = this.target;
    // After the first unbind, target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
  }
}
