/*
 * Generated ButterKnife binding for SaleDetailFragment: the constructor looks up the CombinedChart
 * with id mChart and stores it in dataChart. unbind clears that field and its own reference, so a
 * second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.telnobex.sq.sh.R;

public class SaleDetailFragment_ViewBinding implements Unbinder {
  private SaleDetailFragment target;

  @UiThread
  public SaleDetailFragment_ViewBinding(SaleDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a CombinedChart.
    target.dataChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'dataChart'", CombinedChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataChart = null;
  }
}
