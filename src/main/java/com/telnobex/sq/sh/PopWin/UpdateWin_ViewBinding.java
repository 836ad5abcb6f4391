/*
 * Connects UpdateWin's seven bound fields to views found by id in the inflated layout, and clears
 * them on unbind. A lookup throws an exception naming the field if its view is missing or has the
 * wrong type.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * 视图绑定：将更新弹窗的内容、按钮等控件绑定为可访问引用。
 */
public class UpdateWin_ViewBinding implements Unbinder {
  private UpdateWin target;

  @UiThread
  public UpdateWin_ViewBinding(UpdateWin target, View source) {
    // Kept so unbind can clear the same target's fields.
    this.target = target;

    target.close_update = Utils.findRequiredViewAsType(source, R.id.close_update, "field 'close_update'", LinearLayout.class);
    target.update_cancel = Utils.findRequiredViewAsType(source, R.id.update_cancel, "field 'update_cancel'", Button.class);
    target.update_txtv = Utils.findRequiredViewAsType(source, R.id.update_txtv, "field 'update_txtv'", TextView.class);
    target.update_sure = Utils.findRequiredViewAsType(source, R.id.update_sure, "field 'update_sure'", Button.class);
    target.update_img = Utils.findRequiredViewAsType(source, R.id.update_img, "field 'update_img'", ImageView.class);
    target.scroll_update = Utils.findRequiredViewAsType(source, R.id.scroll_update, "field 'scroll_update'", ScrollView.class);
    // center_line is used only as a plain View, so it is not cast.
    target.center_line = Utils.findRequiredView(source, R.id.center_line, "field 'center_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateWin target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.close_update = null;
    target.update_cancel = null;
    target.update_txtv = null;
    target.update_sure = null;
    target.update_img = null;
    target.scroll_update = null;
    target.center_line = null;
  }
}
