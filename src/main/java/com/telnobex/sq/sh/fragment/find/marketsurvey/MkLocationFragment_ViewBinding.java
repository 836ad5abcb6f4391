/*
 * Connects MkLocationFragment's annotated view fields to views found by id in the inflated layout,
 * and clears those fields again on unbind.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkLocationFragment_ViewBinding implements Unbinder {

  private MkLocationFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, and the error
   * message names the field, so layout and fields must stay in step.
   */
  @UiThread
  public MkLocationFragment_ViewBinding(MkLocationFragment target, View source) {
    this.target = target;

    target.task_cate_lv = Utils.findRequiredViewAsType(source, R.id.task_cate_lv, "field 'task_cate_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  /**
   * Unbind may run only once. The target reference is cleared first, so a second call throws
   * instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MkLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_cate_lv = null;
    target.txtvTitle = null;
    target.selected_tv = null;
    target.report_error_txtv = null;
    target.rltBackRoot = null;
    target.sure_area_ll = null;
    target.emp_ll = null;
    target.sure_btn = null;
  }
}
