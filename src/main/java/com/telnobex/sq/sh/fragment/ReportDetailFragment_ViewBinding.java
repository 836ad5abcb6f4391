/*
 * Finds nineteen report-detail views, among them a Highcharts chart view, in the fragment's root
 * view and assigns them to ReportDetailFragment's fields, then clears them again on unbind.
 * Construction first hands the same fragment and root to BaseTemplateFragment_ViewBinding, and
 * unbind clears this level before delegating back to it, so the two levels bind and release in
 * opposite order. Each field name matches its layout id. A layout without one of these ids, or
 * with a different view class under it, makes binding throw.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.highsoft.highcharts.core.HIChartView;
import com.telnobex.sq.sh.R;

public class ReportDetailFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  private ReportDetailFragment target3;

  @UiThread
  public ReportDetailFragment_ViewBinding(ReportDetailFragment target3, View source) {
    // This must be the first statement by Java rules, so the base level sees the fragment before
    // target3 is recorded.
    super(target3, source);

    this.target3 = target3;

    // Lookups run in source order. The first missing id stops binding, and every field after it
    // stays unset.
    target3.twvDetail = Utils.findRequiredViewAsType(source, R.id.twvDetail, "field 'twvDetail'", RecyclerView.class);
    target3.type_select_ll = Utils.findRequiredViewAsType(source, R.id.type_select_ll, "field 'type_select_ll'", LinearLayout.class);
    target3.item_tx1 = Utils.findRequiredViewAsType(source, R.id.item_tx1, "field 'item_tx1'", TextView.class);
    target3.item_tx2 = Utils.findRequiredViewAsType(source, R.id.item_tx2, "field 'item_tx2'", TextView.class);
    target3.indicator_title = Utils.findRequiredViewAsType(source, R.id.indicator_title, "field 'indicator_title'", TextView.class);
    target3.more_indicators = Utils.findRequiredViewAsType(source, R.id.more_indicators, "field 'more_indicators'", TextView.class);
    target3.indicator_value = Utils.findRequiredViewAsType(source, R.id.indicator_value, "field 'indicator_value'", TextView.class);
    target3.indicator_dsc = Utils.findRequiredViewAsType(source, R.id.indicator_dsc, "field 'indicator_dsc'", TextView.class);
    target3.select_indicator_tv = Utils.findRequiredViewAsType(source, R.id.select_indicator_tv, "field 'select_indicator_tv'", TextView.class);
    target3.detail_info_tv = Utils.findRequiredViewAsType(source, R.id.detail_info_tv, "field 'detail_info_tv'", TextView.class);
    target3.hi_unit_tx = Utils.findRequiredViewAsType(source, R.id.hi_unit_tx, "field 'hi_unit_tx'", TextView.class);
    target3.emp_chart_rl = Utils.findRequiredViewAsType(source, R.id.emp_chart_rl, "field 'emp_chart_rl'", RelativeLayout.class);
    // The lookup casts to HIChartView, so the element under hi_chart_hv must be that class for
    // binding to succeed.
    target3.hi_chart_hv = Utils.findRequiredViewAsType(source, R.id.hi_chart_hv, "field 'hi_chart_hv'", HIChartView.class);
    target3.detail_all = Utils.findRequiredViewAsType(source, R.id.detail_all, "field 'detail_all'", LinearLayout.class);
    target3.info_ll = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'info_ll'", LinearLayout.class);
    target3.chart_area_ll = Utils.findRequiredViewAsType(source, R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
    target3.detail_ll = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detail_ll'", LinearLayout.class);
    target3.normal_sv = Utils.findRequiredViewAsType(source, R.id.normal_sv, "field 'normal_sv'", NestedScrollView.class);
    target3.content_fram = Utils.findRequiredViewAsType(source, R.id.content_fram, "field 'content_fram'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportDetailFragment target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target3 to null first turns a second unbind into an IllegalStateException before any
    // field or the base level is touched.
    this.target3 = null;

    target3.twvDetail = null;
    target3.type_select_ll = null;
    target3.item_tx1 = null;
    target3.item_tx2 = null;
    target3.indicator_title = null;
    target3.more_indicators = null;
    target3.indicator_value = null;
    target3.indicator_dsc = null;
    target3.select_indicator_tv = null;
    target3.detail_info_tv = null;
    target3.hi_unit_tx = null;
    target3.emp_chart_rl = null;
    target3.hi_chart_hv = null;
    target3.detail_all = null;
    target3.info_ll = null;
    target3.chart_area_ll = null;
    target3.detail_ll = null;
    target3.normal_sv = null;
    target3.content_fram = null;

    // Runs only after all nineteen fields of this level are nulled.
    super.unbind();
  }
}
