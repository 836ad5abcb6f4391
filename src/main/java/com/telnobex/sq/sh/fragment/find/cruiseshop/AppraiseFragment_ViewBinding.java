/*
 * Finds each view of the appraise layout in a given root view and assigns it to the matching field
 * of the target fragment, then sets all those fields back to null on unbind. The constructor does
 * every lookup at once on the UI thread. If any view is absent or has another type,
 * Utils.findRequiredViewAsType throws and names the field in its message. The target reference
 * doubles as the bound state: it is non-null from construction until unbind and null afterwards.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AppraiseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the view references have already been released.
   */
  private AppraiseFragment target;

  @UiThread
  public AppraiseFragment_ViewBinding(AppraiseFragment target, View source) {
    this.target = target;

    // The title is looked up by a numeric literal instead of an R.id constant. The same literal
    // appears in the other bindings of this package, so they all depend on that one value.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.dsc_img = Utils.findRequiredViewAsType(source, R.id.dsc_img, "field 'dsc_img'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.value_tv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'value_tv'", TextView.class);
    target.tv_appraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tv_appraise'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.tv_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tv_up'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name_bei = Utils.findRequiredViewAsType(source, R.id.tv_name_bei, "field 'tv_name_bei'", TextView.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    target.project_pj_list = Utils.findRequiredViewAsType(source, R.id.project_pj_list, "field 'project_pj_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are nulled, so a second unbind
    // finds null and throws instead of running twice.
    AppraiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the fragment from holding on to a destroyed view
    // hierarchy.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dsc_img = null;
    target.sure_btn = null;
    target.name_tv = null;
    target.value_tv = null;
    target.tv_appraise = null;
    target.tv_tips = null;
    target.input_et = null;
    target.tv_up = null;
    target.tv_time = null;
    target.tv_name_bei = null;
    target.et_score = null;
    target.project_pj_list = null;
    target.ll_bottom = null;
  }
}
