/*
 * Connects ReportWithoutPermissionFragment to its layout: the constructor finds the required web
 * view by id wbvCommondity and stores it in the fragment's field. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class ReportWithoutPermissionFragment_ViewBinding implements Unbinder {
  private ReportWithoutPermissionFragment target;

  @UiThread
  public ReportWithoutPermissionFragment_ViewBinding(ReportWithoutPermissionFragment target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a JAWebView, ButterKnife throws here, naming the
    // field in its message.
    target.jwbvCommondity = Utils.findRequiredViewAsType(source, R.id.wbvCommondity, "field 'jwbvCommondity'", JAWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWithoutPermissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jwbvCommondity = null;
  }
}
