/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view and casts it to the
 * field's declared type. unbind clears every field and its own target reference.
 */
package com.telnobex.sq.sh.fragment.find.goalassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoalSetPlanFragment_ViewBinding implements Unbinder {
  private GoalSetPlanFragment target;

  @UiThread
  public GoalSetPlanFragment_ViewBinding(GoalSetPlanFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.date_cate_tv = Utils.findRequiredViewAsType(source, R.id.date_cate_tv, "field 'date_cate_tv'", TextView.class);
    target.kpi_val_tv = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv, "field 'kpi_val_tv'", TextView.class);
    target.kpi_unit_tv = Utils.findRequiredViewAsType(source, R.id.kpi_unit_tv, "field 'kpi_unit_tv'", TextView.class);
    target.kpi_pro_tv = Utils.findRequiredViewAsType(source, R.id.kpi_pro_tv, "field 'kpi_pro_tv'", TextView.class);
    target.maury_val_tv = Utils.findRequiredViewAsType(source, R.id.maury_val_tv, "field 'maury_val_tv'", TextView.class);
    target.maury_unit_tv = Utils.findRequiredViewAsType(source, R.id.maury_unit_tv, "field 'maury_unit_tv'", TextView.class);
    target.maury_pro_tv = Utils.findRequiredViewAsType(source, R.id.maury_pro_tv, "field 'maury_pro_tv'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", Button.class);
    target.kpi_input_et = Utils.findRequiredViewAsType(source, R.id.kpi_input_et, "field 'kpi_input_et'", EditText.class);
    target.maury_input_et = Utils.findRequiredViewAsType(source, R.id.maury_input_et, "field 'maury_input_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalSetPlanFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding the released views, so they can be
    // garbage collected while the fragment object lives on.
    target.txtvTitle = null;
    target.date_cate_tv = null;
    target.kpi_val_tv = null;
    target.kpi_unit_tv = null;
    target.kpi_pro_tv = null;
    target.maury_val_tv = null;
    target.maury_unit_tv = null;
    target.maury_pro_tv = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.save_btn = null;
    target.kpi_input_et = null;
    target.maury_input_et = null;
  }
}
