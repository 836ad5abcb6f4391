/*
 * Connects the four views of a NotifyWin, meaning both buttons, the panel and the report detail
 * text, to its fields using ButterKnife and clears them again on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NotifyWin_ViewBinding implements Unbinder {
  private NotifyWin target;

  @UiThread
  public NotifyWin_ViewBinding(NotifyWin target, View source) {
    this.target = target;

    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
    // notify_rl must be a RelativeLayout, since NotifyWin sets its background. A missing id or
    // another type makes binding fail here.
    target.notify_rl = Utils.findRequiredViewAsType(source, R.id.notify_rl, "field 'notify_rl'", RelativeLayout.class);
    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.report_detail = Utils.findRequiredViewAsType(source, R.id.report_detail, "field 'report_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyWin target = this.target;
    // target is cleared before the view fields, so unbind works only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, NotifyWin's fields are null, so none of its view code may run afterwards.
    target.notify_sure_btn = null;
    target.notify_rl = null;
    target.notify_cancel_btn = null;
    target.report_detail = null;
  }
}
