/*
 * Binds seven view fields of ReportWin from its layout by resource id and clears them on unbind.
 * Each lookup throws if its view is missing or of the wrong class, so the layout ids and the field
 * types must stay in step. unbind works once and throws after that.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

public class ReportWin_ViewBinding implements Unbinder {
  private ReportWin target;

  @UiThread
  public ReportWin_ViewBinding(ReportWin target, View source) {
    this.target = target;

    target.report_rl = Utils.findRequiredViewAsType(source, R.id.report_rl, "field 'report_rl'", RelativeLayout.class);
    target.close_report = Utils.findRequiredViewAsType(source, R.id.close_report, "field 'close_report'", RelativeLayout.class);
    target.report_cancel = Utils.findRequiredViewAsType(source, R.id.report_cancel, "field 'report_cancel'", Button.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_txtv, "field 'report_txtv'", TextView.class);
    target.time_report = Utils.findRequiredViewAsType(source, R.id.time_report, "field 'time_report'", TextView.class);
    target.recommend_txtv = Utils.findRequiredViewAsType(source, R.id.recommend_txtv, "field 'recommend_txtv'", TextView.class);
    // data_collge_lll must be a LineLinearLayout in the layout, not a plain LinearLayout, or this
    // type check fails.
    target.data_collge_lll = Utils.findRequiredViewAsType(source, R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWin target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the window no longer refers to its
    // views.
    target.report_rl = null;
    target.close_report = null;
    target.report_cancel = null;
    target.report_txtv = null;
    target.time_report = null;
    target.recommend_txtv = null;
    target.data_collge_lll = null;
  }
}
