/*
 * ButterKnife binding for AnalysisCollectFragment. It fills rvL and rvR from the rv1 and rv2
 * RecyclerViews of the source view, failing if either id is missing or has another type, and
 * unbind sets both back to null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisCollectFragment_ViewBinding implements Unbinder {
  private AnalysisCollectFragment target;

  @UiThread
  public AnalysisCollectFragment_ViewBinding(AnalysisCollectFragment target, View source) {
    this.target = target;

    target.rvL = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rvL'", RecyclerView.class);
    target.rvR = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rvR'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisCollectFragment target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvL = null;
    target.rvR = null;
  }
}
