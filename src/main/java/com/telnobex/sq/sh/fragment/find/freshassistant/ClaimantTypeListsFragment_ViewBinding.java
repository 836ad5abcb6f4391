/*
 * Binds the views of a refreshable list screen into fields of ClaimantTypeListsFragment and later
 * releases them. The constructor looks up each view under source and assigns it to the fragment.
 * unbind clears those fields and works once per binding, because it drops its own target reference
 * first.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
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

public class ClaimantTypeListsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a second unbind call detects
   * that null.
   */
  private ClaimantTypeListsFragment target;

  @UiThread
  public ClaimantTypeListsFragment_ViewBinding(ClaimantTypeListsFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if the view is not of the given
    // class, and the error message names the quoted field. This lookup passes a numeric literal
    // rather than an R.id constant.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimantTypeListsFragment target = this.target;
    // Because target was nulled by an earlier call, a repeated unbind fails here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.report_error_txtv = null;
    target.rltBackRoot = null;
    target.rltShopPerformHeadRoot = null;
    target.fresh_lv = null;
    target.refresh_smart = null;
    target.emp_ll = null;
  }
}
