/*
 * Binds twenty-three annotated fields of MkAddGoodsFragment to views looked up by id in the given
 * source view, and sets each of them to null again on unbind. The constructor and unbind list the
 * same fields in the same order. Any field added to the fragment needs a line in both places.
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

public class MkAddGoodsFragment_ViewBinding implements Unbinder {
  private MkAddGoodsFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the stated type.
   * The whole binding therefore fails at construction, not on first use.
   */
  @UiThread
  public MkAddGoodsFragment_ViewBinding(MkAddGoodsFragment target, View source) {
    this.target = target;

    // The first five lookups bind display TextViews, plus claiman_pay, which is also a TextView.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_good_show = Utils.findRequiredViewAsType(source, R.id.claiman_good_show, "field 'claiman_good_show'", TextView.class);
    target.claiman_img_show = Utils.findRequiredViewAsType(source, R.id.claiman_img_show, "field 'claiman_img_show'", TextView.class);
    target.claiman_pay_show = Utils.findRequiredViewAsType(source, R.id.claiman_pay_show, "field 'claiman_pay_show'", TextView.class);
    target.claiman_pay = Utils.findRequiredViewAsType(source, R.id.claiman_pay, "field 'claiman_pay'", TextView.class);
    // These five fields, from claiman_type through code_goods_et, are bound as EditText inputs, so
    // the fragment can read text the user typed into them.
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", EditText.class);
    target.claiman_unit = Utils.findRequiredViewAsType(source, R.id.claiman_unit, "field 'claiman_unit'", EditText.class);
    target.claiman_specifications = Utils.findRequiredViewAsType(source, R.id.claiman_specifications, "field 'claiman_specifications'", EditText.class);
    target.claiman_note = Utils.findRequiredViewAsType(source, R.id.claiman_note, "field 'claiman_note'", EditText.class);
    target.code_goods_et = Utils.findRequiredViewAsType(source, R.id.code_goods_et, "field 'code_goods_et'", EditText.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // The two lists are RecyclerViews, so their adapters and layout managers have to be set by the
    // fragment, not by this binding.
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
    // Three image slots, each bound as a pair of an image view and a delete view, in the order
    // fst, sed, thr.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    // add_img and sure_btn are the last two bindings, an ImageView and a Button.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkAddGoodsFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding stops holding the
    // fragment even if a later step fails.
    this.target = null;

    // The fragment's view fields are cleared in the same order they were bound, so none of them
    // keeps a reference to the old layout after unbind.
    target.txtvTitle = null;
    target.claiman_shop_show = null;
    target.claiman_good_show = null;
    target.claiman_img_show = null;
    target.claiman_pay_show = null;
    target.claiman_pay = null;
    target.claiman_type = null;
    target.claiman_unit = null;
    target.claiman_specifications = null;
    target.claiman_note = null;
    target.code_goods_et = null;
    target.rltBackRoot = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.claiman_img_rl = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.add_img = null;
    target.sure_btn = null;
  }
}
