/*
 * ButterKnife binding for AnalysisCommonFragment. The constructor stores the rv1 and rv2
 * RecyclerViews from the source view in rvL and rvR and throws if either is absent, and unbind
 * releases both references.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisCommonFragment_ViewBinding implements Unbinder {
  private AnalysisCommonFragment target;

  @UiThread
  public AnalysisCommonFragment_ViewBinding(AnalysisCommonFragment target, View source) {
    this.target = target;

    target.rvL = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rvL'", RecyclerView.class);
    target.rvR = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rvR'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisCommonFragment target = this.target;
    // Fails on repeated unbind, since the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvL = null;
    target.rvR = null;
  }
}
