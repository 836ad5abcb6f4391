/*
 * Binds the views of MkSurveyAddGoodsFragment's layout to its fields and clears them again. The
 * constructor runs on the UI thread with the inflated root as source. It looks up each id under
 * that root and assigns the cast view to the matching target field. unbind reverses this by
 * nulling the same fields, so the two lists must stay in step. A field added to only one list
 * either stays unset or keeps its view referenced after unbinding.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkSurveyAddGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind and is null afterwards, which is how unbind
   * detects a second call.
   */
  private MkSurveyAddGoodsFragment target;

  @UiThread
  public MkSurveyAddGoodsFragment_ViewBinding(MkSurveyAddGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name goes into that error. The id txt_title differs from
    // the field name txtvTitle, so renaming either one must keep this mapping.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.promotion_rv = Utils.findRequiredViewAsType(source, R.id.promotion_rv, "field 'promotion_rv'", RecyclerView.class);
    target.display_rv = Utils.findRequiredViewAsType(source, R.id.display_rv, "field 'display_rv'", RecyclerView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.code_goods_tv = Utils.findRequiredViewAsType(source, R.id.code_goods_tv, "field 'code_goods_tv'", TextView.class);
    target.goods_spec_tv = Utils.findRequiredViewAsType(source, R.id.goods_spec_tv, "field 'goods_spec_tv'", TextView.class);
    target.goods_unit_tv = Utils.findRequiredViewAsType(source, R.id.goods_unit_tv, "field 'goods_unit_tv'", TextView.class);
    // goods_pay_tv is bound as an EditText despite its suffix, so the layout view must really be
    // an EditText or the type check fails.
    target.goods_pay_tv = Utils.findRequiredViewAsType(source, R.id.goods_pay_tv, "field 'goods_pay_tv'", EditText.class);
    target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", EditText.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.bottom_area = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottom_area'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkSurveyAddGoodsFragment target = this.target;
    // A second call to unbind lands here and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer holds the fragment and any later unbind hits the
    // guard above.
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.promotion_rv = null;
    target.display_rv = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.add_img = null;
    target.goods_name_tv = null;
    target.code_goods_tv = null;
    target.goods_spec_tv = null;
    target.goods_unit_tv = null;
    target.goods_pay_tv = null;
    target.claiman_note_et = null;
    target.sure_btn = null;
    target.bottom_area = null;
  }
}
