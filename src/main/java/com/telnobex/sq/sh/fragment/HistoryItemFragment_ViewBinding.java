/*
 * Binds four views of HistoryItemFragment by id, then nulls them in unbind(). The views are the
 * back layout, a RecyclerView, an empty-state LinearLayout and an error text. Each lookup fails
 * with IllegalStateException if its id is missing or has another type, and a second unbind()
 * throws because target is already null.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class HistoryItemFragment_ViewBinding implements Unbinder {
  private HistoryItemFragment target;

  @UiThread
  public HistoryItemFragment_ViewBinding(HistoryItemFragment target, View source) {
    this.target = target;

    // The fields must be read only between this constructor and unbind(), which resets them to
    // null.
    target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'",
        RelativeLayout.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryItemFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rltBack_history = null;
    target.rv_history = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
  }
}
