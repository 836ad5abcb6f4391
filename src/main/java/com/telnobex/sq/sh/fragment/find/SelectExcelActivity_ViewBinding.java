/*
 * Binds SelectExcelActivity's list, back area, empty prompt and title from a source view, by
 * default the activity window's decor view. unbind nulls those fields and refuses a second call.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectExcelActivity_ViewBinding implements Unbinder {
  private SelectExcelActivity target;

  @UiThread
  public SelectExcelActivity_ViewBinding(SelectExcelActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExcelActivity_ViewBinding(SelectExcelActivity target, View source) {
    this.target = target;

    target.toexcel_lv = Utils.findRequiredViewAsType(source, R.id.toexcel_history, "field 'toexcel_lv'", RecyclerView.class);
    target.rltBack_history = Utils.findRequiredViewAsType(source, R.id.rltBack_history, "field 'rltBack_history'", RelativeLayout.class);
    target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExcelActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toexcel_lv = null;
    target.rltBack_history = null;
    target.rltNoneMsgPromptRoot = null;
    target.txtvTitle = null;
  }
}
