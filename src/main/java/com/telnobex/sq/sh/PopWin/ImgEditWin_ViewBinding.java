/*
 * Binds the seven view fields of an ImgEditWin to views found by ID in a source view, and clears
 * them again on unbind. Each lookup is required: ButterKnife's findRequiredViewAsType throws if
 * the ID is missing or the view has the wrong type, and uses the description string to name the
 * field. unbind may run only once, because the first call nulls target and any later call throws.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ImgEditWin_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind, and null after that.
   */
  private ImgEditWin target;

  @UiThread
  public ImgEditWin_ViewBinding(ImgEditWin target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'frameLayout'", FrameLayout.class);
    target.win_cancel_tv = Utils.findRequiredViewAsType(source, R.id.win_cancel_tv, "field 'win_cancel_tv'", TextView.class);
    target.win_sure_tv = Utils.findRequiredViewAsType(source, R.id.win_sure_tv, "field 'win_sure_tv'", TextView.class);
    target.win_back_tv = Utils.findRequiredViewAsType(source, R.id.win_back_tv, "field 'win_back_tv'", TextView.class);
    target.win_arrow_tv = Utils.findRequiredViewAsType(source, R.id.win_arrow_tv, "field 'win_arrow_tv'", TextView.class);
    target.show_action_img = Utils.findRequiredViewAsType(source, R.id.show_action_img, "field 'show_action_img'", ImageView.class);
    target.action_ll = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'action_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgEditWin target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a repeated unbind fails at the check above instead of touching the window
    // again.
    this.target = null;

    target.frameLayout = null;
    target.win_cancel_tv = null;
    target.win_sure_tv = null;
    target.win_back_tv = null;
    target.win_arrow_tv = null;
    target.show_action_img = null;
    target.action_ll = null;
  }
}
