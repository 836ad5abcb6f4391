/*
 * Binds a DeleteReplyWin's confirm and cancel Buttons and its content RelativeLayout from the
 * source view, and clears all three on unbind().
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

public class DeleteReplyWin_ViewBinding implements Unbinder {
  private DeleteReplyWin target;

  @UiThread
  public DeleteReplyWin_ViewBinding(DeleteReplyWin target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view's type differs, naming the field in the
    // message.
    target.delete_sure = Utils.findRequiredViewAsType(source, R.id.delete_sure, "field 'delete_sure'", Button.class);
    target.delete_cancel = Utils.findRequiredViewAsType(source, R.id.delete_cancel, "field 'delete_cancel'", Button.class);
    target.delete_reply_content = Utils.findRequiredViewAsType(source, R.id.delete_reply_content, "field 'delete_reply_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteReplyWin target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_sure = null;
    target.delete_cancel = null;
    target.delete_reply_content = null;
  }
}
