/*
 * Connects a SmORInsRecordFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id in the given root and stores it in a field of the fragment, and unbind
 * later sets every one of those fields back to null. The binding's only state is the target
 * reference, which unbind clears and then checks. Because of that check the class supports one
 * construction followed by one unbind.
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

public class SmORInsRecordFragment_ViewBinding implements Unbinder {
  private SmORInsRecordFragment target;

  /**
   * Must run on the main thread, and every id must exist in source. Each required lookup throws
   * IllegalStateException naming the quoted field when its view is missing.
   */
  @UiThread
  public SmORInsRecordFragment_ViewBinding(SmORInsRecordFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    // searchLayout is kept as a plain View, so no cast is made and any view type under this id is
    // accepted.
    target.searchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.clearSearchIv = Utils.findRequiredViewAsType(source, R.id.clearSearchIv, "field 'clearSearchIv'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmORInsRecordFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent and drops its hold on the fragment.
    // The local copy still lets the fields below be nulled.
    this.target = null;

    target.txtvTitle = null;
    target.value_tvs = null;
    target.name_tvs = null;
    target.report_error_txtv = null;
    target.rltBackRoot = null;
    target.rltShopPerformHeadRoot = null;
    target.explosive_list = null;
    target.refresh_explosive = null;
    target.emp_ll = null;
    target.searchLayout = null;
    target.searchEt = null;
    target.clearSearchIv = null;
    target.searchBtn = null;
  }
}
