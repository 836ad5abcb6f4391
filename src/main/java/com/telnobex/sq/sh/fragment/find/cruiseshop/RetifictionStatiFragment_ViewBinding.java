/*
 * Wires the views of RetifictionStatiFragment's layout into that fragment's fields and clears them
 * again later. The constructor looks up sixteen views by id in the given root and stores each in a
 * fragment field. unbind then nulls the same fields so the fragment no longer refers to that view
 * tree. Construction must come first, and unbind may run only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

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

public class RetifictionStatiFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set by the constructor and nulled by unbind, which is how a second
   * unbind is detected.
   */
  private RetifictionStatiFragment target;

  /**
   * Must run on the main thread. Each lookup throws an exception naming the field if its id is
   * missing from source or the view is not of the stated class, so the layout must contain all
   * sixteen ids.
   */
  @UiThread
  public RetifictionStatiFragment_ViewBinding(RetifictionStatiFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.item_rl_1 = Utils.findRequiredViewAsType(source, R.id.item_rl_1, "field 'item_rl_1'", RelativeLayout.class);
    target.item_rl_2 = Utils.findRequiredViewAsType(source, R.id.item_rl_2, "field 'item_rl_2'", RelativeLayout.class);
    target.item_rl_3 = Utils.findRequiredViewAsType(source, R.id.item_rl_3, "field 'item_rl_3'", RelativeLayout.class);
    target.item_rl_4 = Utils.findRequiredViewAsType(source, R.id.item_rl_4, "field 'item_rl_4'", RelativeLayout.class);
    target.retifiction_lv = Utils.findRequiredViewAsType(source, R.id.retifiction_lv, "field 'retifiction_lv'", ListView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.item_tv_1 = Utils.findRequiredViewAsType(source, R.id.item_tv_1, "field 'item_tv_1'", TextView.class);
    target.item_tv_2 = Utils.findRequiredViewAsType(source, R.id.item_tv_2, "field 'item_tv_2'", TextView.class);
    target.item_tv_3 = Utils.findRequiredViewAsType(source, R.id.item_tv_3, "field 'item_tv_3'", TextView.class);
    target.item_tv_4 = Utils.findRequiredViewAsType(source, R.id.item_tv_4, "field 'item_tv_4'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses overriding this must call super. After it runs, the fragment keeps no references to
   * the views found by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetifictionStatiFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.report_error_txtv = null;
    target.rltBackRoot = null;
    target.item_rl_1 = null;
    target.item_rl_2 = null;
    target.item_rl_3 = null;
    target.item_rl_4 = null;
    target.retifiction_lv = null;
    target.emp_ll = null;
    target.item_tv_1 = null;
    target.item_tv_2 = null;
    target.item_tv_3 = null;
    target.item_tv_4 = null;
    target.time_tv = null;
    target.state_tv = null;
    target.refresh_smart = null;
  }
}
