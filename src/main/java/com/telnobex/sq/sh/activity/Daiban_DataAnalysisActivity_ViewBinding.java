/*
 * Looks up the views of a Daiban_DataAnalysisActivity by resource id and stores them in its
 * fields, then sets those fields back to null on unbind. The constructor must run after the
 * activity's layout is set, because every lookup is required and fails when an id is missing or
 * the view has another class.
 */
package com.telnobex.sq.sh.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Daiban_DataAnalysisActivity_ViewBinding implements Unbinder {
  private Daiban_DataAnalysisActivity target;

  @UiThread
  public Daiban_DataAnalysisActivity_ViewBinding(Daiban_DataAnalysisActivity target) {
    // Searches the whole window through its decor view, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Daiban_DataAnalysisActivity_ViewBinding(Daiban_DataAnalysisActivity target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // Here the field name and the id differ (rv_daiban uses twvReport, and smrfReport below uses
    // smart_refresh), so renaming either side means changing this line as well.
    target.rv_daiban = Utils.findRequiredViewAsType(source, R.id.twvReport, "field 'rv_daiban'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.smrfReport = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smrfReport'", SmartRefreshLayout.class);
    target.base_title_rl = Utils.findRequiredViewAsType(source, R.id.base_title_rl, "field 'base_title_rl'", RelativeLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Daiban_DataAnalysisActivity target = this.target;
    // A second unbind throws instead of passing quietly; target is cleared before the fields, so
    // the binding counts as released even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.textTitle = null;
    target.rv_daiban = null;
    target.emp_ll = null;
    target.smrfReport = null;
    target.base_title_rl = null;
    target.report_error_img = null;
  }
}
