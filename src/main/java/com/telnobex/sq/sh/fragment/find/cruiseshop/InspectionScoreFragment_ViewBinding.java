/*
 * Binds the title, back area, score list, score and total texts, confirm and error labels, and the
 * empty-state layout of the inspection score fragment from a root view into the fragment's fields,
 * and nulls them again in unbind. All lookups run in the constructor on the UI thread. A missing
 * or wrongly typed view makes it throw with the field name in the message. Calling unbind a second
 * time throws IllegalStateException, because the target is cleared on the first call.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InspectionScoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private InspectionScoreFragment target;

  @UiThread
  public InspectionScoreFragment_ViewBinding(InspectionScoreFragment target, View source) {
    this.target = target;

    // Found by a numeric literal rather than an R.id constant, matching the other bindings in this
    // package.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltRoot_state = Utils.findRequiredViewAsType(source, R.id.rltRoot_state, "field 'rltRoot_state'", RelativeLayout.class);
    target.project_score_list = Utils.findRequiredViewAsType(source, R.id.project_score_list, "field 'project_score_list'", RecyclerView.class);
    target.dsc_img = Utils.findRequiredViewAsType(source, R.id.dsc_img, "field 'dsc_img'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    target.tv_pj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.score_dsc = Utils.findRequiredViewAsType(source, R.id.score_dsc, "field 'score_dsc'", TextView.class);
    // The total_tv field is filled from the tv_score view, so here the field name and the layout
    // id differ.
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'total_tv'", TextView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before nulling the fields is what makes a repeated unbind fail fast.
    InspectionScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references lets the old view tree be collected while the fragment object
    // survives.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.rltRoot_state = null;
    target.project_score_list = null;
    target.dsc_img = null;
    target.name_tv = null;
    target.value_tv = null;
    target.report_error_txtv = null;
    target.sure_tv = null;
    target.tv_pj = null;
    target.score_tv = null;
    target.score_dsc = null;
    target.total_tv = null;
    target.emp_ll = null;
  }
}
