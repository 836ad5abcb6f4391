/*
 * Connects ReportErrorFragment's seven annotated fields to views in its root layout and detaches
 * them again. ButterKnife.bind(this, root) in the fragment's initViews reaches this constructor,
 * so every view is set before initViews reads release_discuss_img or any other field.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportErrorFragment_ViewBinding implements Unbinder {
  private ReportErrorFragment target;

  @UiThread
  public ReportErrorFragment_ViewBinding(ReportErrorFragment target, View source) {
    this.target = target;

    target.detail_rltBackRoot = Utils.findRequiredViewAsType(source, R.id.detail_rltBackRoot, "field 'detail_rltBackRoot'", RelativeLayout.class);
    target.release_discuss_img = Utils.findRequiredViewAsType(source, R.id.release_discuss_img, "field 'release_discuss_img'", ImageView.class);
    // The image and label fields take their views from the report_error_img and report_error_txtv
    // ids, not from ids that match their names.
    target.report_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_img'", ImageView.class);
    target.report_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_txtv'", TextView.class);
    target.report_error_btn = Utils.findRequiredViewAsType(source, R.id.report_error_btn, "field 'report_error_btn'", Button.class);
    target.txtvtitle = Utils.findRequiredViewAsType(source, R.id.txtvtitle, "field 'txtvtitle'", TextView.class);
    target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportErrorFragment target = this.target;
    // The target reference serves as the bound flag, so only the first call clears the fields and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_rltBackRoot = null;
    target.release_discuss_img = null;
    target.report_img = null;
    target.report_txtv = null;
    target.report_error_btn = null;
    target.txtvtitle = null;
    target.lltShopPerformHeadRoot = null;
  }
}
