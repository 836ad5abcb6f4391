/*
 * Copies six views from the export fragment's layout into its fields by id and type, and clears
 * them again in unbind. The layout must provide every id with the listed widget class, including a
 * RecyclerView for goods_data_rv, or construction fails.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDataEXPortFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a second unbind then throws.
   */
  private GoodsDataEXPortFragment target;

  @UiThread
  public GoodsDataEXPortFragment_ViewBinding(GoodsDataEXPortFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view's class differs.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.goods_data_rv = Utils.findRequiredViewAsType(source, R.id.goods_data_rv, "field 'goods_data_rv'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDataEXPortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so a repeat call fails at the check above.
    this.target = null;

    target.txtvTitle = null;
    target.report_error_txtv = null;
    target.goods_data_rv = null;
    target.emp_ll = null;
    target.rltBackRoot = null;
    target.report_error_img = null;
  }
}
