/*
 * Connects GoalListFragment's annotated view fields to views in its inflated layout and later
 * clears them. The constructor looks up each field's view by resource ID with ButterKnife's
 * findRequiredViewAsType. That call throws if the view is absent or is not of the requested class,
 * and its message names the field, so a layout change that drops or retypes a view fails at bind
 * time rather than later. unbind sets every field it filled back to null and forgets the target,
 * so views from a discarded layout are not kept alive through the fragment.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private GoalListFragment target;

  @UiThread
  public GoalListFragment_ViewBinding(GoalListFragment target, View source) {
    this.target = target;

    // Each lookup names the concrete class, so a view whose type in the layout differs from the
    // field's type fails here and not at first use.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // Layout containers are bound as LinearLayout or RelativeLayout; changing the element type in
    // the layout requires changing the field and this class to match.
    target.total_goal_ll = Utils.findRequiredViewAsType(source, R.id.total_goal_ll, "field 'total_goal_ll'", LinearLayout.class);
    target.next_goal_ll = Utils.findRequiredViewAsType(source, R.id.next_goal_ll, "field 'next_goal_ll'", LinearLayout.class);
    target.other_goal_ll = Utils.findRequiredViewAsType(source, R.id.other_goal_ll, "field 'other_goal_ll'", LinearLayout.class);
    target.goal_sum_rl = Utils.findRequiredViewAsType(source, R.id.goal_sum_rl, "field 'goal_sum_rl'", RelativeLayout.class);
    target.set_plan_rl = Utils.findRequiredViewAsType(source, R.id.set_plan_rl, "field 'set_plan_rl'", RelativeLayout.class);
    target.goal_dsc_img = Utils.findRequiredViewAsType(source, R.id.goal_dsc_img, "field 'goal_dsc_img'", ImageView.class);
    // Both list views are bound before any text view; the order has no effect because each lookup
    // is independent.
    target.next_goal_lv = Utils.findRequiredViewAsType(source, R.id.next_goal_lv, "field 'next_goal_lv'", ListView.class);
    target.other_goal_lv = Utils.findRequiredViewAsType(source, R.id.other_goal_lv, "field 'other_goal_lv'", ListView.class);
    target.sale_val_tv = Utils.findRequiredViewAsType(source, R.id.sale_val_tv, "field 'sale_val_tv'", TextView.class);
    target.sale_val_tvs = Utils.findRequiredViewAsType(source, R.id.sale_val_tvs, "field 'sale_val_tvs'", TextView.class);
    target.total_goal_tv = Utils.findRequiredViewAsType(source, R.id.total_goal_tv, "field 'total_goal_tv'", TextView.class);
    target.progress_goal_tv = Utils.findRequiredViewAsType(source, R.id.progress_goal_tv, "field 'progress_goal_tv'", TextView.class);
    target.progress_goal_tvs = Utils.findRequiredViewAsType(source, R.id.progress_goal_tvs, "field 'progress_goal_tvs'", TextView.class);
    target.challenge_val_tv = Utils.findRequiredViewAsType(source, R.id.challenge_val_tv, "field 'challenge_val_tv'", TextView.class);
    target.challenge_val_tvs = Utils.findRequiredViewAsType(source, R.id.challenge_val_tvs, "field 'challenge_val_tvs'", TextView.class);
    target.is_over_tv = Utils.findRequiredViewAsType(source, R.id.is_over_tv, "field 'is_over_tv'", TextView.class);
    target.is_over_tvs = Utils.findRequiredViewAsType(source, R.id.is_over_tvs, "field 'is_over_tvs'", TextView.class);
    target.is_pro_tv = Utils.findRequiredViewAsType(source, R.id.is_pro_tv, "field 'is_pro_tv'", TextView.class);
    target.is_pro_tvs = Utils.findRequiredViewAsType(source, R.id.is_pro_tvs, "field 'is_pro_tvs'", TextView.class);
    target.kpi_unit_tx = Utils.findRequiredViewAsType(source, R.id.kpi_unit_tx, "field 'kpi_unit_tx'", TextView.class);
    target.maury_unit_tv = Utils.findRequiredViewAsType(source, R.id.maury_unit_tv, "field 'maury_unit_tv'", TextView.class);
    target.sale_dsc_tv = Utils.findRequiredViewAsType(source, R.id.sale_dsc_tv, "field 'sale_dsc_tv'", TextView.class);
    target.maury_dsc_tv = Utils.findRequiredViewAsType(source, R.id.maury_dsc_tv, "field 'maury_dsc_tv'", TextView.class);
    target.goal_date_tv = Utils.findRequiredViewAsType(source, R.id.goal_date_tv, "field 'goal_date_tv'", TextView.class);
    // The last field filled; any field added to the fragment needs a line here and a matching line
    // in unbind.
    target.next_goal_rl = Utils.findRequiredViewAsType(source, R.id.next_goal_rl, "field 'next_goal_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    GoalListFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Every field filled by the constructor is set to null here, one for one.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.total_goal_ll = null;
    target.next_goal_ll = null;
    target.other_goal_ll = null;
    target.goal_sum_rl = null;
    target.set_plan_rl = null;
    target.goal_dsc_img = null;
    target.next_goal_lv = null;
    target.other_goal_lv = null;
    target.sale_val_tv = null;
    target.sale_val_tvs = null;
    target.total_goal_tv = null;
    target.progress_goal_tv = null;
    target.progress_goal_tvs = null;
    target.challenge_val_tv = null;
    target.challenge_val_tvs = null;
    target.is_over_tv = null;
    target.is_over_tvs = null;
    target.is_pro_tv = null;
    target.is_pro_tvs = null;
    target.kpi_unit_tx = null;
    target.maury_unit_tv = null;
    target.sale_dsc_tv = null;
    target.maury_dsc_tv = null;
    target.goal_date_tv = null;
    target.next_goal_rl = null;
  }
}
