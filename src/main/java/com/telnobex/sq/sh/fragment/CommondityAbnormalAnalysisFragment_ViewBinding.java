/*
 * Binds the fragment's jwbvCommondity field to the view with id wbvCommondity when constructed,
 * and clears that field again on unbind.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class CommondityAbnormalAnalysisFragment_ViewBinding implements Unbinder {
  private CommondityAbnormalAnalysisFragment target;

  @UiThread
  public CommondityAbnormalAnalysisFragment_ViewBinding(CommondityAbnormalAnalysisFragment target, View source) {
    this.target = target;

    // Fails when the layout lacks this id or the view found is not a JAWebView.
    target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityAbnormalAnalysisFragment target = this.target;
    // Unbinding works once; a second call throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jwbvCommondity = null;
  }
}
