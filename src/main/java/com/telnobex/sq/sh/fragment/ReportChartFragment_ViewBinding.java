/*
 * Binds twenty-three chart-report views onto ReportChartFragment after handing the same fragment
 * and root view to BaseTemplateFragment_ViewBinding, then releases them in the opposite order on
 * unbind. Each lookup fails with an exception naming the field when the id is absent from the
 * layout or the view has another type, so the layout must carry every id listed here. The subclass
 * keeps its own target2 reference, separate from the base level, and that reference decides
 * whether this level's unbind may run.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.MyNestedScrollView;
import com.telnobex.sq.sh.view.ScorllablePanelView;

public class ReportChartFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  private com.telnobex.sq.sh.fragment.ReportChartFragment target2;

  @UiThread
  public ReportChartFragment_ViewBinding(com.telnobex.sq.sh.fragment.ReportChartFragment target2, View source) {
    // Java requires super to be the first statement, so whatever the base binding sets on the
    // fragment is in place before any field here is assigned.
    super(target2, source);

    this.target2 = target2;

    // The five title labels and five chart lists form matching pairs, first_title_tx with
    // first_chartrv and so on through five, each found by its own id.
    target2.chart_totaltx = Utils.findRequiredViewAsType(source, R.id.chart_totaltx, "field 'chart_totaltx'", TextView.class);
    target2.first_title_tx = Utils.findRequiredViewAsType(source, R.id.first_title_tx, "field 'first_title_tx'", TextView.class);
    target2.second_title_tx = Utils.findRequiredViewAsType(source, R.id.second_title_tx, "field 'second_title_tx'", TextView.class);
    target2.three_title_tx = Utils.findRequiredViewAsType(source, R.id.three_title_tx, "field 'three_title_tx'", TextView.class);
    target2.four_title_tx = Utils.findRequiredViewAsType(source, R.id.four_title_tx, "field 'four_title_tx'", TextView.class);
    target2.five_title_tx = Utils.findRequiredViewAsType(source, R.id.five_title_tx, "field 'five_title_tx'", TextView.class);
    target2.first_chartrv = Utils.findRequiredViewAsType(source, R.id.first_chartrv, "field 'first_chartrv'", RecyclerView.class);
    target2.second_chartrv = Utils.findRequiredViewAsType(source, R.id.second_chartrv, "field 'second_chartrv'", RecyclerView.class);
    target2.three_chartrv = Utils.findRequiredViewAsType(source, R.id.three_chartrv, "field 'three_chartrv'", RecyclerView.class);
    target2.four_chartrv = Utils.findRequiredViewAsType(source, R.id.four_chartrv, "field 'four_chartrv'", RecyclerView.class);
    target2.five_chartrv = Utils.findRequiredViewAsType(source, R.id.five_chartrv, "field 'five_chartrv'", RecyclerView.class);
    target2.chart_area_ll = Utils.findRequiredViewAsType(source, R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
    target2.turn_toimg = Utils.findRequiredViewAsType(source, R.id.turn_toimg, "field 'turn_toimg'", ImageView.class);
    target2.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    target2.chart_totalrl = Utils.findRequiredViewAsType(source, R.id.chart_totalrl, "field 'chart_totalrl'", RelativeLayout.class);
    // ScorllablePanelView and MyNestedScrollView are the app's own view classes; the lookup casts
    // to them, so the layout must declare these classes or subclasses of them.
    target2.scrpExcel = Utils.findRequiredViewAsType(source, R.id.scrpExcel, "field 'scrpExcel'", ScorllablePanelView.class);
    target2.scrollView_chart = Utils.findRequiredViewAsType(source, R.id.scrollView_chart, "field 'scrollView_chart'", MyNestedScrollView.class);
    target2.scrollView_chart_fl = Utils.findRequiredViewAsType(source, R.id.scrollView_chart_fl, "field 'scrollView_chart_fl'", FrameLayout.class);
    target2.fltReportRoot = Utils.findRequiredViewAsType(source, R.id.fltReportRoot, "field 'fltReportRoot'", FrameLayout.class);
    target2.report_chart = Utils.findRequiredViewAsType(source, R.id.report_chart, "field 'report_chart'", FrameLayout.class);
    target2.report_rl = Utils.findRequiredViewAsType(source, R.id.report_rl, "field 'report_rl'", RelativeLayout.class);
    // grdvItemTrees and searchItemHead are the last lookups, so a missing id earlier in the list
    // leaves them unset.
    target2.grdvItemTrees = Utils.findRequiredViewAsType(source, R.id.grdvItemTrees, "field 'grdvItemTrees'", RecyclerView.class);
    target2.searchItemHead = Utils.findRequiredViewAsType(source, R.id.searchItemHead, "field 'searchItemHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    com.telnobex.sq.sh.fragment.ReportChartFragment target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target2 before the fields makes a repeat call throw here instead of reaching
    // super.unbind() a second time.
    this.target2 = null;

    target2.chart_totaltx = null;
    target2.first_title_tx = null;
    target2.second_title_tx = null;
    target2.three_title_tx = null;
    target2.four_title_tx = null;
    target2.five_title_tx = null;
    target2.first_chartrv = null;
    target2.second_chartrv = null;
    target2.three_chartrv = null;
    target2.four_chartrv = null;
    target2.five_chartrv = null;
    target2.chart_area_ll = null;
    target2.turn_toimg = null;
    target2.right_img = null;
    target2.chart_totalrl = null;
    target2.scrpExcel = null;
    target2.scrollView_chart = null;
    target2.scrollView_chart_fl = null;
    target2.fltReportRoot = null;
    target2.report_chart = null;
    target2.report_rl = null;
    target2.grdvItemTrees = null;
    target2.searchItemHead = null;

    // The base unbind runs last, after this level's fields are cleared, which reverses the
    // constructor's order, where the base ran first.
    super.unbind();
  }
}
