/*
 * Fills thirty-one view fields of a fragment from its inflated layout and clears them again on
 * unbind. The constructor resolves each field by resource id inside source. These include five
 * EditText fields, two RecyclerView fields and eight ImageView fields, plus TextView, Button and
 * RelativeLayout fields. unbind nulls exactly the same set. Lookups run in declaration order, and
 * the first missing or mistyped view aborts the constructor with an exception, leaving the earlier
 * fields already assigned.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Implements Unbinder so the owner can release all thirty-one fields through a single unbind call.
 */
public class MkEventCreatMarketFragment_ViewBinding implements Unbinder {
  private MkEventCreatMarketFragment target;

  /**
   * Expects source to be the root of the already inflated layout, since each lookup searches
   * within it by id.
   */
  @UiThread
  public MkEventCreatMarketFragment_ViewBinding(MkEventCreatMarketFragment target, View source) {
    this.target = target;

    target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.place_tv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'place_tv'", TextView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    // code_scan_img is only resolved and stored; no click listener is attached by this binding.
    target.code_scan_img = Utils.findRequiredViewAsType(source, R.id.code_scan_img, "field 'code_scan_img'", ImageView.class);
    target.place_show = Utils.findRequiredViewAsType(source, R.id.place_show, "field 'place_show'", TextView.class);
    target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", EditText.class);
    target.goods_pay = Utils.findRequiredViewAsType(source, R.id.goods_pay, "field 'goods_pay'", EditText.class);
    target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", EditText.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    // sure_btn must be a Button here while sure_tv next to it is a TextView; the type check in
    // each lookup enforces both.
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    // Both lists are stored without adapters or layout managers; this binding only supplies the
    // references.
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
    target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
    target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
    target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
    // add_img and the six photo views after it are resolved as seven separate fields, one per
    // view, in first, second and third order.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
  }

  /**
   * After this runs, every bound field on the fragment is null, so calling a method on any of them
   * afterwards throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first and still null the fragment's fields
    // through it.
    MkEventCreatMarketFragment target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claiman_title = null;
    target.shop_type = null;
    target.claiman_type = null;
    target.place_tv = null;
    target.code_et = null;
    target.code_scan_img = null;
    target.place_show = null;
    target.claiman_title_show = null;
    target.claiman_shop_show = null;
    target.location_show_tv = null;
    target.goods_name = null;
    target.goods_pay = null;
    target.claiman_note_et = null;
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.sure_btn = null;
    target.sure_tv = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.claiman_promotion_rl = null;
    target.claiman_display_rl = null;
    target.claiman_img_show = null;
    target.claiman_good_rl = null;
    target.add_img = null;
    target.photo_fst_del = null;
    target.photo_fst_img = null;
    target.photo_sed_del = null;
    target.photo_sed_img = null;
    target.photo_thr_del = null;
    target.photo_thr_img = null;
  }
}
