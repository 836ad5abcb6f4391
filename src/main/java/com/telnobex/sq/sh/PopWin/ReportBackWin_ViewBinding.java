/*
 * Connects a ReportBackWin to the views of its inflated layout. The constructor looks up six views
 * by id in source and stores them in the window's fields, and unbind clears them again. unbind
 * works once per binding; a second call throws.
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

public class ReportBackWin_ViewBinding implements Unbinder {
  private ReportBackWin target;

  @UiThread
  public ReportBackWin_ViewBinding(ReportBackWin target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted field name appears in that message.
    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
    target.report_detail = Utils.findRequiredViewAsType(source, R.id.report_detail, "field 'report_detail'", TextView.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
    target.notify_title = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notify_title'", TextView.class);
    target.notify_rl = Utils.findRequiredViewAsType(source, R.id.notify_rl, "field 'notify_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBackWin target = this.target;
    // Setting target to null on the first call makes a second unbind fail here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the window's references to its views.
    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
    target.report_detail = null;
    target.report_txtv = null;
    target.notify_title = null;
    target.notify_rl = null;
  }
}
