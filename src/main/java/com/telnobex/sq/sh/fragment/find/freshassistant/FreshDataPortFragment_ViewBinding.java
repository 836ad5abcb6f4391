/*
 * Copies the five views that FreshDataPortFragment uses for its title, back, more-action, export
 * and create-data rows from a layout into its fields. unbind nulls those fields and the stored
 * target. Because the target is cleared, a second unbind call throws.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class FreshDataPortFragment_ViewBinding implements Unbinder {

  /**
   * Non-null only between construction and the first unbind.
   */
  private FreshDataPortFragment target;


  @UiThread
  public FreshDataPortFragment_ViewBinding(FreshDataPortFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.export_ll = Utils.findRequiredViewAsType(source, R.id.export_ll, "field 'export_ll'", LinearLayout.class);
    target.creat_data_ll = Utils.findRequiredViewAsType(source, R.id.creat_data_ll, "field 'creat_data_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshDataPortFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");


    // Cleared before the fields, so a repeated unbind reaches the IllegalStateException above.
    this.target = null;

    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.export_ll = null;
    target.creat_data_ll = null;
  }

}
