/*
 * Binds HistoryExcelFragment's list, back button, header, empty prompt, clear button and title to
 * views found by id in the given root, and clears them in unbind(). The fragment's onCreateView
 * path calls ButterKnife.bind, which relies on these fields being set before initViews uses them.
 * unbind() may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class HistoryExcelFragment_ViewBinding implements Unbinder {
  private HistoryExcelFragment target;

  @UiThread
  public HistoryExcelFragment_ViewBinding(HistoryExcelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing or has another type. The list field toexcel_lv is read from the toexcel_history id.
    target.toexcel_lv = Utils.findRequiredViewAsType(source, R.id.toexcel_history, "field 'toexcel_lv'",
        RecyclerView.class);
    target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'",
        RelativeLayout.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'",
        RelativeLayout.class);
    target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'",
        RelativeLayout.class);
    target.txtv_clear = Utils.findRequiredViewAsType(source, R.id.txtv_clear, "field 'txtv_clear'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    HistoryExcelFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toexcel_lv = null;
    target.rltBack_history = null;
    target.rltHeaderRoot = null;
    target.rltNoneMsgPromptRoot = null;
    target.txtv_clear = null;
    target.txtvTitle = null;
  }
}
