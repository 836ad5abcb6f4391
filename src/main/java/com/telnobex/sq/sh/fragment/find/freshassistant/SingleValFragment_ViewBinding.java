/*
 * Connects SingleValFragment's seven view fields to the views with matching ids in the inflated
 * layout, and each lookup is required to find a view of the stated type. unbind nulls those fields
 * and drops the target, so the fragment no longer holds its views. Each binding instance can be
 * unbound only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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

public class SingleValFragment_ViewBinding implements Unbinder {
  private SingleValFragment target;

  @UiThread
  public SingleValFragment_ViewBinding(SingleValFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.choose_statu_ll = Utils.findRequiredViewAsType(source, R.id.choose_statu_ll, "field 'choose_statu_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'", ListView.class);
    target.choose_statu_tv = Utils.findRequiredViewAsType(source, R.id.choose_statu_tv, "field 'choose_statu_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleValFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.choose_statu_ll = null;
    target.emp_ll = null;
    target.fresh_lv = null;
    target.choose_statu_tv = null;
  }
}
