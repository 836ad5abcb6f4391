/*
 * Binds a DeleteWin's cancel and confirm Buttons and its message TextView from the source view
 * into its fields; unbind() nulls them again.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DeleteWin_ViewBinding implements Unbinder {
  private DeleteWin target;

  @UiThread
  public DeleteWin_ViewBinding(DeleteWin target, View source) {
    this.target = target;

    // Each call throws if the ID is not found under source or the view is of another type.
    target.notify_cancel_btn = Utils.findRequiredViewAsType(source, R.id.notify_cancel_btn, "field 'notify_cancel_btn'", Button.class);
    target.notify_sure_btn = Utils.findRequiredViewAsType(source, R.id.notify_sure_btn, "field 'notify_sure_btn'", Button.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteWin target = this.target;
    // Only the first unbind() succeeds; later calls throw since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_cancel_btn = null;
    target.notify_sure_btn = null;
    target.report_txtv = null;
  }
}
