/*
 * Holds the view references for the search-analysis fragment. The constructor looks up each view
 * by id in the given root and stores it in a field of the fragment. unbind() clears those fields
 * and the stored fragment, and it can run only once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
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
import com.telnobex.sq.view.LineLinearLayout;

/**
 * Ties one fragment instance to the views found under one root view; the link lasts from
 * construction until unbind().
 */
public class SearchAnalysisItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value is what marks the binding as already
   * cleared.
   */
  private SearchAnalysisItemFragment target;

  /**
   * Must run on the UI thread once the layout is inflated. Each lookup throws if its id is missing
   * or the view has the wrong type, and the field name is included in the message, so a layout
   * change shows up here at bind time.
   */
  @UiThread
  public SearchAnalysisItemFragment_ViewBinding(SearchAnalysisItemFragment target, View source) {
    this.target = target;

    target.seach_back = Utils.findRequiredViewAsType(source, R.id.seach_back, "field 'seach_back'", RelativeLayout.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.search_record_ll = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'search_record_ll'", LineLinearLayout.class);
    target.history_rl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'history_rl'", RelativeLayout.class);
    target.rlt_cancel_root = Utils.findRequiredViewAsType(source, R.id.rlt_cancel_root, "field 'rlt_cancel_root'", RelativeLayout.class);
    target.history_delete_img = Utils.findRequiredViewAsType(source, R.id.history_delete_img, "field 'history_delete_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalysisItemFragment target = this.target;
    // A second call throws instead of doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if something fails later, a repeat call
    // still counts as already cleared.
    this.target = null;

    // Nulling each view means the fragment keeps no references into a layout whose view has been
    // torn down.
    target.seach_back = null;
    target.rv_search_result = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
    target.edtSearch = null;
    target.search_record_ll = null;
    target.history_rl = null;
    target.rlt_cancel_root = null;
    target.history_delete_img = null;
  }
}
