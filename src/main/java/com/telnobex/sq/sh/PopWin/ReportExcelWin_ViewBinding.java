/*
 * Fills twelve view fields of a ReportExcelWin from its layout and clears them on unbind. Each
 * lookup goes by resource id in source and fails at once when a view is absent or has the wrong
 * type, so the layout and these field types must change together. unbind resets target, so it can
 * succeed only once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ScorllablePanelView;

public class ReportExcelWin_ViewBinding implements Unbinder {
  private ReportExcelWin target;

  @UiThread
  public ReportExcelWin_ViewBinding(ReportExcelWin target, View source) {
    this.target = target;

    // Every field assigned here is also nulled in unbind, so a field added here needs a matching
    // line there.
    target.rltExcelPagesRoot = Utils.findRequiredViewAsType(source, R.id.rltExcelPagesRoot, "field 'rltExcelPagesRoot'", RelativeLayout.class);
    target.rltReportRoot = Utils.findRequiredViewAsType(source, R.id.rltReportRoot, "field 'rltReportRoot'", FrameLayout.class);
    // close_v uses findRequiredView without a type, so it stays a plain View and only its presence
    // is checked.
    target.close_v = Utils.findRequiredView(source, R.id.close_v, "field 'close_v'");
    target.txtvPageInfo = Utils.findRequiredViewAsType(source, R.id.txtvPageInfo, "field 'txtvPageInfo'", TextView.class);
    target.txtvLastPage = Utils.findRequiredViewAsType(source, R.id.txtvLastPage, "field 'txtvLastPage'", TextView.class);
    target.txtvNextPage = Utils.findRequiredViewAsType(source, R.id.txtvNextPage, "field 'txtvNextPage'", TextView.class);
    target.rltLastPage = Utils.findRequiredViewAsType(source, R.id.rltLastPage, "field 'rltLastPage'", RelativeLayout.class);
    target.rltNextPage = Utils.findRequiredViewAsType(source, R.id.rltNextPage, "field 'rltNextPage'", RelativeLayout.class);
    target.rltPageCountInfoRoot = Utils.findRequiredViewAsType(source, R.id.rltPageCountInfoRoot, "field 'rltPageCountInfoRoot'", RelativeLayout.class);
    target.excel_closerl = Utils.findRequiredViewAsType(source, R.id.excel_closerl, "field 'excel_closerl'", RelativeLayout.class);
    // The layout's scrpExcel element must be a ScorllablePanelView or a subclass, or this lookup
    // throws.
    target.scrpExcel = Utils.findRequiredViewAsType(source, R.id.scrpExcel, "field 'scrpExcel'", ScorllablePanelView.class);
    target.hrzDirRoots = Utils.findRequiredViewAsType(source, R.id.hrzDirRoots, "field 'hrzDirRoots'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportExcelWin target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all twelve references the window held to its layout's views.
    target.rltExcelPagesRoot = null;
    target.rltReportRoot = null;
    target.close_v = null;
    target.txtvPageInfo = null;
    target.txtvLastPage = null;
    target.txtvNextPage = null;
    target.rltLastPage = null;
    target.rltNextPage = null;
    target.rltPageCountInfoRoot = null;
    target.excel_closerl = null;
    target.scrpExcel = null;
    target.hrzDirRoots = null;
  }
}
