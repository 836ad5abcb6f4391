/*
 * Binds TaskMoreWin's seven view fields from an inflated layout and clears them on unbind, so
 * those fields are only usable between this binder's construction and its unbind call.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskMoreWin_ViewBinding implements Unbinder {
  private TaskMoreWin target;

  @UiThread
  public TaskMoreWin_ViewBinding(TaskMoreWin target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or has the wrong type, and the
    // quoted field name appears in that error. The two line views are fetched untyped because
    // their fields are plain View.
    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", Button.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.transfer_btn = Utils.findRequiredViewAsType(source, R.id.transfer_btn, "field 'transfer_btn'", Button.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
    target.delete_center_line = Utils.findRequiredView(source, R.id.delete_center_line, "field 'delete_center_line'");
    target.delete_center_lines = Utils.findRequiredView(source, R.id.delete_center_lines, "field 'delete_center_lines'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMoreWin target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.edit_btn = null;
    target.more_win = null;
    target.transfer_btn = null;
    target.delete_btn = null;
    target.delete_center_line = null;
    target.delete_center_lines = null;
  }
}
