/*
 * Connects a ReportGoodsDetailMainFragment to its layout's views and detaches them again, in the
 * same way as the detail-screen binding. The constructor lets the parent bind first, then fills
 * each field with a required, type-checked view looked up by id. unbind clears the target, nulls
 * the same fields, and then calls the parent. A second unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportGoodsDetailMainFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  private ReportGoodsDetailMainFragment target;

  /**
   * Must run on the main thread. A missing id or a wrong view type aborts it with
   * IllegalStateException, leaving the later fields unset.
   */
  @UiThread
  public ReportGoodsDetailMainFragment_ViewBinding(ReportGoodsDetailMainFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Many ids here, such as store_ll, info_ll and content_ll, repeat those bound for the detail
    // fragment. Each fragment's layout must still supply its own copy, since lookups only search
    // under the given source.
    target.store_ll = Utils.findRequiredViewAsType(source, R.id.store_ll, "field 'store_ll'", LinearLayout.class);
    target.info_ll = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'info_ll'", RelativeLayout.class);
    // This view's id, index_analysis_ll_goods_desc, is unique to this screen. The detail fragment
    // uses index_analysis_ll instead.
    target.index_analysis_ll_goods_desc = Utils.findRequiredViewAsType(source, R.id.index_analysis_ll_goods_desc, "field 'index_analysis_ll_goods_desc'", LinearLayout.class);
    target.info_img = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'info_img'", ImageView.class);
    target.info_detail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'info_detail'", TextView.class);
    target.goods_title_tv = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'goods_title_tv'", TextView.class);
    target.goods_info_img = Utils.findRequiredViewAsType(source, R.id.goods_info_img, "field 'goods_info_img'", ImageView.class);
    // The txtvTitle field is filled from the resource id txtv_title, a pairing that must be kept
    // if either name changes.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
    target.goods_rltBackRoot = Utils.findRequiredViewAsType(source, R.id.goods_rltBackRoot, "field 'goods_rltBackRoot'", RelativeLayout.class);
    target.info_name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'info_name'", TextView.class);
    target.info_cate = Utils.findRequiredViewAsType(source, R.id.info_cate, "field 'info_cate'", TextView.class);
    target.info_barCode = Utils.findRequiredViewAsType(source, R.id.info_barCode, "field 'info_barCode'", TextView.class);
    target.info_code = Utils.findRequiredViewAsType(source, R.id.info_code, "field 'info_code'", TextView.class);
    target.goods_release_img = Utils.findRequiredViewAsType(source, R.id.goods_release_img, "field 'goods_release_img'", ImageView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.goods_select_rl = Utils.findRequiredViewAsType(source, R.id.goods_select_rl, "field 'goods_select_rl'", RelativeLayout.class);
    target.copy_btn_cate = Utils.findRequiredViewAsType(source, R.id.copy_btn_cate, "field 'copy_btn_cate'", TextView.class);
    target.copy_btn_barcode = Utils.findRequiredViewAsType(source, R.id.copy_btn_barcode, "field 'copy_btn_barcode'", TextView.class);
    target.saasNewPrice = Utils.findRequiredViewAsType(source, R.id.saas_new_price, "field 'saasNewPrice'", TextView.class);
    target.saasCostPrice = Utils.findRequiredViewAsType(source, R.id.saas_cost_price, "field 'saasCostPrice'", TextView.class);
    // The only ListView bound in this document. The layout must declare sub_goods_listview as a
    // ListView or a subclass of it, or the cast check fails.
    target.subGoodsListview = Utils.findRequiredViewAsType(source, R.id.sub_goods_listview, "field 'subGoodsListview'", ListView.class);
  }

  /**
   * Releases the fragment's view references. It is valid once per binding.
   */
  @Override
  public void unbind() {
    ReportGoodsDetailMainFragment target = this.target;
    // The first unbind set this.target to null, so a repeated call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field. Adding a binding above without a null here would
    // keep that view reachable after unbind.
    target.store_ll = null;
    target.info_ll = null;
    target.index_analysis_ll_goods_desc = null;
    target.info_img = null;
    target.info_detail = null;
    target.goods_title_tv = null;
    target.goods_info_img = null;
    target.txtvTitle = null;
    target.goods_rltBackRoot = null;
    target.info_name = null;
    target.info_cate = null;
    target.info_barCode = null;
    target.info_code = null;
    target.goods_release_img = null;
    target.content_ll = null;
    target.goods_select_rl = null;
    target.copy_btn_cate = null;
    target.copy_btn_barcode = null;
    target.saasNewPrice = null;
    target.saasCostPrice = null;
    target.subGoodsListview = null;

    // The parent unbinds last, in reverse order to binding.
    super.unbind();
  }
}
