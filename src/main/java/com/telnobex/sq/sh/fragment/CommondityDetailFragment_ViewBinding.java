/*
 * Assigns the six bound view fields of CommondityDetailFragment to views found by id in the source
 * view, and sets them back to null on unbind.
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
import com.telnobex.sq.sh.view.GoodsBottomButton;

public class CommondityDetailFragment_ViewBinding implements Unbinder {
  private CommondityDetailFragment target;

  @UiThread
  public CommondityDetailFragment_ViewBinding(CommondityDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.rccvCommondityDetail = Utils.findRequiredViewAsType(source, R.id.rccvCommondityDetail, "field 'rccvCommondityDetail'", RecyclerView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltUpdateTimeRoot = Utils.findRequiredViewAsType(source, R.id.rltUpdateTimeRoot, "field 'rltUpdateTimeRoot'", RelativeLayout.class);
    target.txtvCommondityInfo = Utils.findRequiredViewAsType(source, R.id.txtvCommondityInfo, "field 'txtvCommondityInfo'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.lnrBottomToolRoot = Utils.findRequiredViewAsType(source, R.id.lnrBottomToolRoot, "field 'lnrBottomToolRoot'", GoodsBottomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding cannot unbind or reach the fragment
    // again.
    this.target = null;

    target.rccvCommondityDetail = null;
    target.rltBackRoot = null;
    target.rltUpdateTimeRoot = null;
    target.txtvCommondityInfo = null;
    target.txtvUpdateTime = null;
    target.lnrBottomToolRoot = null;
  }
}
