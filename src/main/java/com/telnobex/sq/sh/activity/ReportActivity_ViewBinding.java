/*
 * Binds seven views of ReportActivity's layout to fields of that activity and releases them again.
 * Construction looks up each id under the given root, or under the window's decor view, and throws
 * if a view is missing or has the wrong type. unbind clears the target reference first, then nulls
 * every field, and throws if it is called twice.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.report_top_rl = Utils.findRequiredViewAsType(source, R.id.report_top_rl, "field 'report_top_rl'", RelativeLayout.class);
    // Here the field name differs from the id, with report_tab_rv feeding reportTabRv; the message
    // string names the field.
    target.reportTabRv = Utils.findRequiredViewAsType(source, R.id.report_tab_rv, "field 'reportTabRv'", RecyclerView.class);
    target.reportTabImg = Utils.findRequiredViewAsType(source, R.id.report_tab_img, "field 'reportTabImg'", ImageView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.frmContent = Utils.findRequiredViewAsType(source, R.id.frmContent, "field 'frmContent'", FrameLayout.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the next unbind sees null and throws.
    this.target = null;

    target.report_top_rl = null;
    target.reportTabRv = null;
    target.reportTabImg = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.frmContent = null;
    target.more_action_rl = null;
  }
}
