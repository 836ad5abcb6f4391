/*
 * Binds MarketCreateFragment's four annotated fields to views found by id in the source view, and
 * clears them again on unbind. The binding must be unbound at most once.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketCreateFragment_ViewBinding implements Unbinder {
  private MarketCreateFragment target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
   * contain all four. The field mk_lv is bound to the fresh_lv id.
   */
  @UiThread
  public MarketCreateFragment_ViewBinding(MarketCreateFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.mk_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'mk_lv'", ListView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketCreateFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the fragment.
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.mk_lv = null;
    target.smart_refresh = null;
  }
}
