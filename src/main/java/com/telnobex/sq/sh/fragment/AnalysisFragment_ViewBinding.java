/*
 * ButterKnife binding for AnalysisFragment. The constructor fills twelve of the fragment's view
 * fields from the source view, one call per field keyed by its layout id and a field description.
 * unbind later sets the same twelve back to null, so the fragment no longer holds the views.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  /**
   * Runs on the UI thread; target is kept so that unbind can reach the same fragment later.
   */
  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    target.imgvHistory = Utils.f(source, R.id.imgvHistory, "field 'imgvHistory'", ImageView.class);
    target.imgvSetSize = Utils.f(source, R.id.imgvSetSize, "field 'imgvSetSize'", ImageView.class);
    target.edtSearch = Utils.f(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltHistoryRoot = Utils.f(source, R.id.rltHistoryRoot, "field 'rltHistoryRoot'", RelativeLayout.class);
    target.rltReSetSizeRoot = Utils.f(source, R.id.rltReSetSizeRoot, "field 'rltReSetSizeRoot'", RelativeLayout.class);
    target.lstvAnalysisMainItems = Utils.f(source, R.id.lstvAnalysisMainItems, "field 'lstvAnalysisMainItems'", ListView.class);
    target.grdvAnalysisSubItems = Utils.f(source, R.id.grdvAnalysisSubItems, "field 'grdvAnalysisSubItems'", GridView.class);
    target.lstvAnalysisSubItems = Utils.f(source, R.id.lstvAnalysisSubItems, "field 'lstvAnalysisSubItems'", ListView.class);
    target.rltAnalysisHeadRoot = Utils.f(source, R.id.rltAnalysisHeadRoot, "field 'rltAnalysisHeadRoot'", RelativeLayout.class);
    target.emp_ll = Utils.f(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.f(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    // top_analy is assigned through a different Utils call that takes no class argument, unlike
    // the eleven typed fields above.
    target.top_analy = Utils.e(source, R.id.top_analy, "field 'top_analy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so the binding itself holds no reference to the
    // fragment after this point.
    this.target = null;

    target.imgvHistory = null;
    target.imgvSetSize = null;
    target.edtSearch = null;
    target.rltHistoryRoot = null;
    target.rltReSetSizeRoot = null;
    target.lstvAnalysisMainItems = null;
    target.grdvAnalysisSubItems = null;
    target.lstvAnalysisSubItems = null;
    target.rltAnalysisHeadRoot = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
    target.top_analy = null;
  }
}
