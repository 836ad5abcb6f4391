/*
 * Connects SaleCostFragment to its layout: the constructor finds the required CombinedChart by id
 * mChart and stores it in dataChart. unbind clears that field and the target, and a second call
 * throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.telnobex.sq.sh.R;

public class SaleCostFragment_ViewBinding implements Unbinder {
  private SaleCostFragment target;

  @UiThread
  public SaleCostFragment_ViewBinding(SaleCostFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks mChart or the view there is not a CombinedChart.
    target.dataChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'dataChart'", CombinedChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataChart = null;
  }
}
