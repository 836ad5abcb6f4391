/*
 * Wires the views of a VisitORRectReportFragment's layout into that fragment's fields and later
 * releases them. The constructor looks up each id under the given root view and stores the result
 * in the matching field. unbind nulls the same fields and drops its own reference to the fragment.
 * It must be created after the layout is inflated, and unbind may run only once because a second
 * call throws.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitORRectReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. The constructor sets it and unbind clears it, and a null value
   * marks the binding as already released.
   */
  private VisitORRectReportFragment target;

  @UiThread
  public VisitORRectReportFragment_ViewBinding(VisitORRectReportFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds the view and casts it. A missing id or a view of
    // another class therefore fails at construction with an exception naming the quoted field.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // Unlike the other lookups this one does no cast, so the field only has to hold a plain View;
    // searchLayout below is bound the same way.
    target.rltRoot_state = Utils.findRequiredView(source, R.id.rltRoot_state, "field 'rltRoot_state'");
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.clearSearchIv = Utils.findRequiredViewAsType(source, R.id.clearSearchIv, "field 'clearSearchIv'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.filterCategoryTv = Utils.findRequiredViewAsType(source, R.id.filterCategoryTv, "field 'filterCategoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitORRectReportFragment target = this.target;
    // Guards against a second unbind, which throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call reaches the check above.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to the old view tree once
    // that tree is torn down.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.rltRoot_state = null;
    target.rltShopPerformHeadRoot = null;
    target.explosive_list = null;
    target.refresh_explosive = null;
    target.name_tv = null;
    target.value_tv = null;
    target.value_tvs = null;
    target.name_tvs = null;
    target.report_error_txtv = null;
    target.emp_ll = null;
    target.searchLayout = null;
    target.searchEt = null;
    target.clearSearchIv = null;
    target.searchBtn = null;
    target.filterCategoryTv = null;
  }
}
