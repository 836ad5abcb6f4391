/*
 * Wires the views of DetailClaimantFragment's layout into that fragment's fields, then releases
 * them on unbind. The constructor resolves each id in the source view, casts it to the declared
 * widget type and assigns it directly to the fragment's package-visible field. unbind() clears the
 * stored target first and then nulls every field it set. It throws if called again, so each
 * binding supports exactly one bind followed by one unbind.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can hold the returned object and call
 * unbind() when its view goes away.
 */
public class DetailClaimantFragment_ViewBinding implements Unbinder {
  /**
   * The only state the binding keeps. It is non-null from construction until the first unbind()
   * and null afterwards.
   */
  private DetailClaimantFragment target;

  /**
   * Runs on the UI thread and fails fast. The first id that is missing from the source, or whose
   * view has a different class, throws IllegalStateException naming the quoted field. No later
   * fields are assigned after that point, so the fragment can be left partly bound.
   */
  @UiThread
  public DetailClaimantFragment_ViewBinding(DetailClaimantFragment target, View source) {
    this.target = target;

    // The title comes from a literal numeric id, so renaming resources does not update this line.
    // The id must still resolve in the layout.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // sure_btn and sure_again_btn are separate buttons. Each must exist in the layout even if the
    // fragment hides one of them.
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.sure_again_btn = Utils.findRequiredViewAsType(source, R.id.sure_again_btn, "field 'sure_again_btn'", Button.class);
    target.audit_pass_tv = Utils.findRequiredViewAsType(source, R.id.audit_pass_tv, "field 'audit_pass_tv'", TextView.class);
    target.audit_reject_tv = Utils.findRequiredViewAsType(source, R.id.audit_reject_tv, "field 'audit_reject_tv'", TextView.class);
    target.procurement_tv = Utils.findRequiredViewAsType(source, R.id.procurement_tv, "field 'procurement_tv'", TextView.class);
    target.audit_transfer_tv = Utils.findRequiredViewAsType(source, R.id.audit_transfer_tv, "field 'audit_transfer_tv'", TextView.class);
    target.audit_result_pass = Utils.findRequiredViewAsType(source, R.id.audit_result_pass, "field 'audit_result_pass'", TextView.class);
    target.supplier_tv = Utils.findRequiredViewAsType(source, R.id.supplier_tv, "field 'supplier_tv'", TextView.class);
    target.compensation_count_show = Utils.findRequiredViewAsType(source, R.id.compensation_count_show, "field 'compensation_count_show'", TextView.class);
    target.claiman_come_show = Utils.findRequiredViewAsType(source, R.id.claiman_come_show, "field 'claiman_come_show'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
    target.claiman_tv = Utils.findRequiredViewAsType(source, R.id.claiman_tv, "field 'claiman_tv'", TextView.class);
    target.claiman_why = Utils.findRequiredViewAsType(source, R.id.claiman_why, "field 'claiman_why'", TextView.class);
    target.why_creater_tv = Utils.findRequiredViewAsType(source, R.id.why_creater_tv, "field 'why_creater_tv'", TextView.class);
    target.compensation_tv = Utils.findRequiredViewAsType(source, R.id.compensation_tv, "field 'compensation_tv'", TextView.class);
    target.compensation_count_tv = Utils.findRequiredViewAsType(source, R.id.compensation_count_tv, "field 'compensation_count_tv'", TextView.class);
    // gray_view is bound with findRequiredView and no cast. It only has to exist, and the fragment
    // field can be any View.
    target.gray_view = Utils.findRequiredView(source, R.id.gray_view, "field 'gray_view'");
    target.dsc_tv = Utils.findRequiredViewAsType(source, R.id.dsc_tv, "field 'dsc_tv'", TextView.class);
    target.user_input = Utils.findRequiredViewAsType(source, R.id.user_input, "field 'user_input'", TextView.class);
    target.claiman_shop = Utils.findRequiredViewAsType(source, R.id.claiman_shop, "field 'claiman_shop'", TextView.class);
    target.word_size = Utils.findRequiredViewAsType(source, R.id.word_size, "field 'word_size'", TextView.class);
    target.sure_user = Utils.findRequiredViewAsType(source, R.id.sure_user, "field 'sure_user'", TextView.class);
    target.audit_ll = Utils.findRequiredViewAsType(source, R.id.audit_ll, "field 'audit_ll'", LinearLayout.class);
    // Here sure_area_ll is cast to LinearLayout. The layout's element with this id must be a
    // LinearLayout or a subclass, or the cast fails at bind time.
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
    target.claiman_why_rl = Utils.findRequiredViewAsType(source, R.id.claiman_why_rl, "field 'claiman_why_rl'", RelativeLayout.class);
    target.claiman_come_rl = Utils.findRequiredViewAsType(source, R.id.claiman_come_rl, "field 'claiman_come_rl'", RelativeLayout.class);
    target.supplier_rl = Utils.findRequiredViewAsType(source, R.id.supplier_rl, "field 'supplier_rl'", RelativeLayout.class);
    target.sure_again_rl = Utils.findRequiredViewAsType(source, R.id.sure_again_rl, "field 'sure_again_rl'", RelativeLayout.class);
    target.dsc_rl = Utils.findRequiredViewAsType(source, R.id.dsc_rl, "field 'dsc_rl'", RelativeLayout.class);
    target.procurement_rl = Utils.findRequiredViewAsType(source, R.id.procurement_rl, "field 'procurement_rl'", RelativeLayout.class);
    target.audit_compensation_rl = Utils.findRequiredViewAsType(source, R.id.audit_compensation_rl, "field 'audit_compensation_rl'", RelativeLayout.class);
    target.claiman_type_rl = Utils.findRequiredViewAsType(source, R.id.claiman_type_rl, "field 'claiman_type_rl'", RelativeLayout.class);
    target.count_compensation_rl = Utils.findRequiredViewAsType(source, R.id.count_compensation_rl, "field 'count_compensation_rl'", RelativeLayout.class);
    // The three photo slots are separate required ImageViews. A layout that drops any of them
    // fails binding entirely rather than showing fewer photos.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.dsc_show = Utils.findRequiredViewAsType(source, R.id.dsc_show, "field 'dsc_show'", TextView.class);
    target.claiman_shop_rl = Utils.findRequiredViewAsType(source, R.id.claiman_shop_rl, "field 'claiman_shop_rl'", RelativeLayout.class);
  }

  /**
   * Grabs target, then clears the field before nulling views. A second call sees null and throws
   * instead of silently succeeding.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailClaimantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one. Any field added or removed
    // there needs the same change here.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.sure_btn = null;
    target.sure_again_btn = null;
    target.audit_pass_tv = null;
    target.audit_reject_tv = null;
    target.procurement_tv = null;
    target.audit_transfer_tv = null;
    target.audit_result_pass = null;
    target.supplier_tv = null;
    target.compensation_count_show = null;
    target.claiman_come_show = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_time = null;
    target.claiman_tv = null;
    target.claiman_why = null;
    target.why_creater_tv = null;
    target.compensation_tv = null;
    target.compensation_count_tv = null;
    target.gray_view = null;
    target.dsc_tv = null;
    target.user_input = null;
    target.claiman_shop = null;
    target.word_size = null;
    target.sure_user = null;
    target.audit_ll = null;
    target.sure_area_ll = null;
    target.claiman_why_rl = null;
    target.claiman_come_rl = null;
    target.supplier_rl = null;
    target.sure_again_rl = null;
    target.dsc_rl = null;
    target.procurement_rl = null;
    target.audit_compensation_rl = null;
    target.claiman_type_rl = null;
    target.count_compensation_rl = null;
    target.photo_fst_img = null;
    target.photo_sed_img = null;
    target.photo_thr_img = null;
    target.dsc_show = null;
    target.claiman_shop_rl = null;
  }
}
