/*
 * Connects a DataExplosiveFragment's header, list, refresh layout and empty-state view fields to
 * its inflated layout. The constructor fills each field from the source layout, and unbind nulls
 * them all once, throwing on a second call.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataExplosiveFragment_ViewBinding implements Unbinder {
  private DataExplosiveFragment target;

  /**
   * Every view is required, so a layout without any of these ids, or with a different widget type,
   * makes construction throw instead of leaving a field null.
   */
  @UiThread
  public DataExplosiveFragment_ViewBinding(DataExplosiveFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  /**
   * Clearing the target first makes a repeat call throw, and nulling each field lets the fragment
   * drop views of a destroyed layout; each constructor field needs its own line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataExplosiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.txtvMore = null;
    target.value_tvs = null;
    target.refresh_explosive = null;
    target.explosive_list = null;
    target.rltShopPerformHeadRoot = null;
    target.emp_ll = null;
  }
}
