/*
 * ButterKnife binding for AnalysisAllFragment. The constructor looks up the rv1 and rv2
 * RecyclerViews in the source view and stores them in the fragment's rvL and rvR fields, and
 * unbind clears them.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisAllFragment_ViewBinding implements Unbinder {
  private AnalysisAllFragment target;

  @UiThread
  public AnalysisAllFragment_ViewBinding(AnalysisAllFragment target, View source) {
    this.target = target;

    target.rvL = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rvL'", RecyclerView.class);
    target.rvR = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rvR'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisAllFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvL = null;
    target.rvR = null;
  }
}
