/*
 * Connects GoalDateFragment's annotated view fields to views in its inflated layout and later
 * clears them. The constructor looks up each view by ID with ButterKnife's findRequiredViewAsType,
 * which throws if the view is missing or has another type and names the field in the message.
 * unbind sets every bound field and the stored target to null.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalDateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to tell whether the fields were
   * already cleared.
   */
  private GoalDateFragment target;

  @UiThread
  public GoalDateFragment_ViewBinding(GoalDateFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.time_select_rl = Utils.findRequiredViewAsType(source, R.id.time_select_rl, "field 'time_select_rl'", RecyclerView.class);
    target.left_date = Utils.findRequiredViewAsType(source, R.id.left_date, "field 'left_date'", ImageView.class);
    target.right_date = Utils.findRequiredViewAsType(source, R.id.right_date, "field 'right_date'", ImageView.class);
    target.date_list_lv = Utils.findRequiredViewAsType(source, R.id.date_list_lv, "field 'date_list_lv'", ListView.class);
    target.total_rl = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'total_rl'", RelativeLayout.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.yield_rate_tv = Utils.findRequiredViewAsType(source, R.id.yield_rate_tv, "field 'yield_rate_tv'", TextView.class);
    target.value_challenge_tv = Utils.findRequiredViewAsType(source, R.id.value_challenge_tv, "field 'value_challenge_tv'", TextView.class);
    target.yield_rate_tvs = Utils.findRequiredViewAsType(source, R.id.yield_rate_tvs, "field 'yield_rate_tvs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalDateFragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.date_tv = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.time_select_rl = null;
    target.left_date = null;
    target.right_date = null;
    target.date_list_lv = null;
    target.total_rl = null;
    target.value_tv = null;
    target.yield_rate_tv = null;
    target.value_challenge_tv = null;
    target.yield_rate_tvs = null;
  }
}
