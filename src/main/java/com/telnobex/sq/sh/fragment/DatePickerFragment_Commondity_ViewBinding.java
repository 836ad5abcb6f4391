/*
 * Copies the date-picker fragment's layout views into its fields and later clears them, so the
 * fragment can use those fields between view creation and unbind. Each lookup by id is required
 * and type-checked, and the quoted field name is the label used in the error if the lookup fails.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DatePickerFragment_Commondity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on the null value to reject a second
   * call.
   */
  private DatePickerFragment_Commondity target;

  @UiThread
  public DatePickerFragment_Commondity_ViewBinding(DatePickerFragment_Commondity target,
      View source) {
    this.target = target;

    // Fills rltHeaderRoot and txtvTitle, which bindListeners later assigns again from the same
    // root view by id.
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.btnRealTime = Utils.findRequiredViewAsType(source, R.id.btnRealTime, "field 'btnRealTime'", Button.class);
    target.btnLasDayOfLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLasDayOfLastMonth, "field 'btnLasDayOfLastMonth'", Button.class);
    target.btnYestoday = Utils.findRequiredViewAsType(source, R.id.btnYestoday, "field 'btnYestoday'", Button.class);
    target.btnCustomTime = Utils.findRequiredViewAsType(source, R.id.btnCustomTime, "field 'btnCustomTime'", Button.class);
    target.rltShowAllShopRoot = Utils.findRequiredViewAsType(source, R.id.rltShowAllShopRoot, "field 'rltShowAllShopRoot'", RelativeLayout.class);
    target.rltShopListRoot = Utils.findRequiredViewAsType(source, R.id.rltShopListRoot, "field 'rltShopListRoot'", RelativeLayout.class);
    target.rltOKRoot = Utils.findRequiredViewAsType(source, R.id.rltOKRoot, "field 'rltOKRoot'", RelativeLayout.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    target.txtvSelShopName = Utils.findRequiredViewAsType(source, R.id.txtvSelShopName, "field 'txtvSelShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerFragment_Commondity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling every view field drops the fragment's references to the torn-down view hierarchy.
    // Any later access through these fields finds null.
    target.rltHeaderRoot = null;
    target.txtvTitle = null;
    target.btnRealTime = null;
    target.btnLasDayOfLastMonth = null;
    target.btnYestoday = null;
    target.btnCustomTime = null;
    target.rltShowAllShopRoot = null;
    target.rltShopListRoot = null;
    target.rltOKRoot = null;
    target.btnOK = null;
    target.txtvSelShopName = null;
  }
}
