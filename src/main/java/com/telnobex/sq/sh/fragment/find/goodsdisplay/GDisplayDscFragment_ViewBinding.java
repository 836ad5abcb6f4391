/*
 * Binds each annotated view field of GDisplayDscFragment by looking up its id in the inflated
 * layout, and clears those fields again on unbind. The constructor assigns every field using
 * findRequiredViewAsType, which fails with an IllegalStateException naming the field when a view
 * is missing or has the wrong type, so the layout must contain every id. unbind sets every field
 * back to null and drops the fragment reference, so the fragment must not touch its views
 * afterward. The object can be unbound only once.
 */
package com.telnobex.sq.sh.fragment.find.goodsdisplay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.RoundImageView;

public class GDisplayDscFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private GDisplayDscFragment target;

  @UiThread
  public GDisplayDscFragment_ViewBinding(GDisplayDscFragment target, View source) {
    this.target = target;

    // Each lookup passes a readable field description so an error names the field, not just the
    // numeric id.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_Title, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.claiman_note_tv = Utils.findRequiredViewAsType(source, R.id.claiman_note_tv, "field 'claiman_note_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", TextView.class);
    target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
    target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.time_show = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'time_show'", TextView.class);
    target.claiman_promotion_rl = Utils.findRequiredViewAsType(source, R.id.claiman_promotion_rl, "field 'claiman_promotion_rl'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.claiman_display_rl = Utils.findRequiredViewAsType(source, R.id.claiman_display_rl, "field 'claiman_display_rl'", RelativeLayout.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.create_user_tv = Utils.findRequiredViewAsType(source, R.id.create_user_tv, "field 'create_user_tv'", TextView.class);
    target.claiman_img_rl = Utils.findRequiredViewAsType(source, R.id.claiman_img_rl, "field 'claiman_img_rl'", RelativeLayout.class);
    // Image fields are bound to the *_show ids, which onClick in the fragment compares against.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img_show, "field 'photo_fst_img'", RoundImageView.class);
    target.photo_fst_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_fst_img_rl, "field 'photo_fst_img_rl'", RelativeLayout.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img_show, "field 'photo_sed_img'", RoundImageView.class);
    target.photo_sed_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_sed_img_rl, "field 'photo_sed_img_rl'", RelativeLayout.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img_show, "field 'photo_thr_img'", RoundImageView.class);
    target.photo_thr_img_rl = Utils.findRequiredViewAsType(source, R.id.photo_thr_img_rl, "field 'photo_thr_img_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the views are released.
    GDisplayDscFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so adding a bound field means adding
    // a line in both places.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.goods_rv = null;
    target.claiman_note_tv = null;
    target.time_tv = null;
    target.shop_type = null;
    target.claiman_title = null;
    target.claiman_title_show = null;
    target.claiman_type_show = null;
    target.claiman_type = null;
    target.time_show = null;
    target.claiman_promotion_rl = null;
    target.promotion_rv = null;
    target.claiman_display_rl = null;
    target.display_rv = null;
    target.more_action_rl = null;
    target.create_user_tv = null;
    target.claiman_img_rl = null;
    target.photo_fst_img = null;
    target.photo_fst_img_rl = null;
    target.photo_sed_img = null;
    target.photo_sed_img_rl = null;
    target.photo_thr_img = null;
    target.photo_thr_img_rl = null;
  }
}
