/*
 * Binds VisitCheckFragment's view fields to views found by id in the given source view, and unbind
 * later clears them. The constructor does the binding on the UI thread after the layout is
 * inflated. unbind empties the same fields in the same order and can run once per binder.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

/**
 * Binder that sets the 31 required view fields of VisitCheckFragment.
 */
public class VisitCheckFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it to mark the bindings cleared.
   */
  private VisitCheckFragment target;

  /**
   * A missing id or a mismatched view type makes the lookup throw at bind time.
   */
  @UiThread
  public VisitCheckFragment_ViewBinding(VisitCheckFragment target, View source) {
    // target is set before the lookups. A lookup that throws leaves the fields before it set and
    // the ones after it untouched.
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // The photo views come in three pairs, fst, sed and thr, each an img view with a del view.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    // reg_jlv must be a JAListView or a subclass of it.
    target.reg_jlv = Utils.findRequiredViewAsType(source, R.id.reg_jlv, "field 'reg_jlv'", JAListView.class);
    target.need_change_tv = Utils.findRequiredViewAsType(source, R.id.need_change_tv, "field 'need_change_tv'", TextView.class);
    // input_et is the only EditText among these fields.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RelativeLayout.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    target.time_area_rl = Utils.findRequiredViewAsType(source, R.id.time_area_rl, "field 'time_area_rl'", RelativeLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    // sure_area_ll is looked up as a RelativeLayout, so its view must be a RelativeLayout or a
    // subclass.
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    // scroll_content must be an androidx NestedScrollView.
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", NestedScrollView.class);
    target.kind_dsc_tv = Utils.findRequiredViewAsType(source, R.id.kind_dsc_tv, "field 'kind_dsc_tv'", TextView.class);
    target.kind_area_rl = Utils.findRequiredViewAsType(source, R.id.kind_area_rl, "field 'kind_area_rl'", RelativeLayout.class);
    target.kind_tv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kind_tv'", TextView.class);
    target.sign_area_rl = Utils.findRequiredViewAsType(source, R.id.sign_area_rl, "field 'sign_area_rl'", RelativeLayout.class);
    target.sign_tv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'sign_tv'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.user_show_tv = Utils.findRequiredViewAsType(source, R.id.user_show_tv, "field 'user_show_tv'", TextView.class);
    // txtvTitle is the last lookup, so an error anywhere above leaves it unset.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitCheckFragment target = this.target;
    // A second unbind finds the field already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops the fragment before clearing views, so it keeps no reference afterward.
    this.target = null;

    // Each field bound above is set back to null, releasing the old views.
    target.rltBackRoot = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.img_ll = null;
    target.more_action_rl = null;
    target.reg_jlv = null;
    target.need_change_tv = null;
    target.input_et = null;
    target.add_img = null;
    target.shop_rl = null;
    target.shop_tv = null;
    target.cate_area_rl = null;
    target.cate_tv = null;
    target.time_area_rl = null;
    target.time_tv = null;
    target.sure_btn = null;
    target.sure_area_ll = null;
    target.sure_tv = null;
    target.scroll_content = null;
    target.kind_dsc_tv = null;
    target.kind_area_rl = null;
    target.kind_tv = null;
    target.sign_area_rl = null;
    target.sign_tv = null;
    target.location_show_tv = null;
    target.user_show_tv = null;
    target.txtvTitle = null;
  }
}
