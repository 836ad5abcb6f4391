/*
 * Binds the four SelectSignFragment view fields to views in source by id, failing if a view is
 * missing or has the wrong type, and unbind sets them back to null.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectSignFragment_ViewBinding implements Unbinder {
  private SelectSignFragment target;

  @UiThread
  public SelectSignFragment_ViewBinding(SelectSignFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sign_list = Utils.findRequiredViewAsType(source, R.id.sign_list, "field 'sign_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSignFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.start_time = null;
    target.rltBackRoot = null;
    target.sign_list = null;
  }
}
