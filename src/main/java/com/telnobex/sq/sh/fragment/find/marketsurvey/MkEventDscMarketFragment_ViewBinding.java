/*
 * ButterKnife binding for MkEventDscMarketFragment: the constructor looks up 24 views by id in the
 * inflated layout and writes each into the fragment's matching field, and unbind sets them back to
 * null. ButterKnife.bind in the fragment's initViews creates it, so the view fields are usable
 * only after that call. findRequiredViewAsType throws when a view is missing and names the field
 * in its message, so the layout ids and these lookups must stay in step.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkEventDscMarketFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding set; it becomes null in unbind, which is how a second
   * unbind is detected.
   */
  private MkEventDscMarketFragment target;

  @UiThread
  public MkEventDscMarketFragment_ViewBinding(MkEventDscMarketFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.place_tv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'place_tv'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.read_record_tv = Utils.findRequiredViewAsType(source, R.id.read_record_tv, "field 'read_record_tv'", TextView.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_pay = Utils.findRequiredViewAsType(source, R.id.goods_pay, "field 'goods_pay'", TextView.class);
    target.claiman_note_tv = Utils.findRequiredViewAsType(source, R.id.claiman_note_tv, "field 'claiman_note_tv'", TextView.class);
    target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
    target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
    target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
    target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
    target.claiman_notes_rl = Utils.findRequiredViewAsType(source, R.id.claiman_notes_rl, "field 'claiman_notes_rl'", RelativeLayout.class);
    target.code_rl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'code_rl'", RelativeLayout.class);
    target.goods_name_rl = Utils.findRequiredViewAsType(source, R.id.goods_name_rl, "field 'goods_name_rl'", RelativeLayout.class);
    target.goods_pay_rl = Utils.findRequiredViewAsType(source, R.id.goods_pay_rl, "field 'goods_pay_rl'", RelativeLayout.class);
    target.good_show_tv = Utils.findRequiredViewAsType(source, R.id.good_show_tv, "field 'good_show_tv'", TextView.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.bottom_btn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottom_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkEventDscMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.place_tv = null;
    target.location_show_tv = null;
    target.read_record_tv = null;
    target.code_tv = null;
    target.goods_name = null;
    target.goods_pay = null;
    target.claiman_note_tv = null;
    target.create_user_tv = null;
    target.claiman_promotion_rl = null;
    target.claiman_display_rl = null;
    target.claiman_img_rl = null;
    target.claiman_notes_rl = null;
    target.code_rl = null;
    target.goods_name_rl = null;
    target.goods_pay_rl = null;
    target.good_show_tv = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.photo_fst_img = null;
    target.photo_sed_img = null;
    target.photo_thr_img = null;
    target.bottom_btn = null;
  }
}
