/*
 * Connects a ReportGoodsDetailFragment to the views of an inflated layout and later detaches them.
 * The constructor runs the parent binding first, then looks up each required view in the source
 * tree by resource id and stores it, cast, in a matching field on the fragment. The private target
 * field is the only state: it is set while the views are bound, and set to null by unbind. Calls
 * must come in the order construct, then unbind once. A second unbind throws instead of passing
 * silently.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;

/**
 * Adds the detail screen's own views on top of whatever BaseTemplateFragment_ViewBinding binds for
 * the shared template. This is why both the constructor and unbind hand off to the parent.
 */
public class ReportGoodsDetailFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  /**
   * The fragment whose fields are filled. A non-null value means the bindings are live; unbind
   * sets it to null so it can tell when it is called a second time.
   */
  private ReportGoodsDetailFragment target;

  /**
   * Must run on the main thread, because it reads views from the hierarchy and writes them into
   * the fragment's fields.
   */
  @UiThread
  public ReportGoodsDetailFragment_ViewBinding(ReportGoodsDetailFragment target, View source) {
    // The parent binds its template views before this class touches the fragment. Any template
    // field is therefore already set when the assignments below run.
    super(target, source);
    this.target = target;

    // Utils.findRequiredViewAsType finds the view with the given id under source and casts it to
    // the given class. It throws IllegalStateException if the id is missing or the view has
    // another type. The quoted field text only goes into that error message, so the lookup does
    // not depend on it. A layout lacking any one of these ids stops the whole binding at that
    // line, and the fields after it stay unset.
    target.index_analysis_rv = Utils.findRequiredViewAsType(source, R.id.index_analysis_rv, "field 'index_analysis_rv'", RecyclerView.class);
    target.business_reference_rv = Utils.findRequiredViewAsType(source, R.id.business_reference_rv, "field 'business_reference_rv'", RecyclerView.class);
    target.table_rv = Utils.findRequiredViewAsType(source, R.id.table_rv, "field 'table_rv'", RecyclerView.class);
    target.store_ll = Utils.findRequiredViewAsType(source, R.id.store_ll, "field 'store_ll'", LinearLayout.class);
    target.spread_ll = Utils.findRequiredViewAsType(source, R.id.spread_ll, "field 'spread_ll'", LinearLayout.class);
    target.load_more_ll = Utils.findRequiredViewAsType(source, R.id.load_more_ll, "field 'load_more_ll'", LinearLayout.class);
    target.info_ll = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'info_ll'", RelativeLayout.class);
    target.index_analysis_ll = Utils.findRequiredViewAsType(source, R.id.index_analysis_ll, "field 'index_analysis_ll'", LinearLayout.class);
    target.chart_area_ll = Utils.findRequiredViewAsType(source, R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
    target.store_content_ll = Utils.findRequiredViewAsType(source, R.id.store_content_ll, "field 'store_content_ll'", LinearLayout.class);
    // The class argument must match the real widget in the layout. Here a TextView is expected, so
    // declaring the view as a different widget in the layout would fail the cast check at bind
    // time.
    target.spread_tv = Utils.findRequiredViewAsType(source, R.id.spread_tv, "field 'spread_tv'", TextView.class);
    target.select_date_ll = Utils.findRequiredViewAsType(source, R.id.select_date_ll, "field 'select_date_ll'", LinearLayout.class);
    target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", ImageView.class);
    target.more_indicator_tv = Utils.findRequiredViewAsType(source, R.id.more_indicator_tv, "field 'more_indicator_tv'", TextView.class);
    target.info_img = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'info_img'", ImageView.class);
    target.turn_land_img = Utils.findRequiredViewAsType(source, R.id.turn_land_img, "field 'turn_land_img'", ImageView.class);
    target.add_fast = Utils.findRequiredViewAsType(source, R.id.add_fast, "field 'add_fast'", TextView.class);
    target.item_tx1 = Utils.findRequiredViewAsType(source, R.id.item_tx1, "field 'item_tx1'", TextView.class);
    target.item_tx2 = Utils.findRequiredViewAsType(source, R.id.item_tx2, "field 'item_tx2'", TextView.class);
    target.item_tx3 = Utils.findRequiredViewAsType(source, R.id.item_tx3, "field 'item_tx3'", TextView.class);
    target.item_tx4 = Utils.findRequiredViewAsType(source, R.id.item_tx4, "field 'item_tx4'", TextView.class);
    target.add_group = Utils.findRequiredViewAsType(source, R.id.add_group, "field 'add_group'", TextView.class);
    target.info_detail = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'info_detail'", TextView.class);
    target.select_date_tv = Utils.findRequiredViewAsType(source, R.id.select_date_tv, "field 'select_date_tv'", TextView.class);
    target.goods_title_tv = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'goods_title_tv'", TextView.class);
    target.goods_info_img = Utils.findRequiredViewAsType(source, R.id.goods_info_img, "field 'goods_info_img'", ImageView.class);
    // The field name and the resource id differ here: txtvTitle is filled from txtv_title.
    // Renaming either side means keeping this pairing, and the quoted text names the field, not
    // the id.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
    target.goods_rltBackRoot = Utils.findRequiredViewAsType(source, R.id.goods_rltBackRoot, "field 'goods_rltBackRoot'", RelativeLayout.class);
    target.info_name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'info_name'", TextView.class);
    target.info_cate = Utils.findRequiredViewAsType(source, R.id.info_cate, "field 'info_cate'", TextView.class);
    target.info_barCode = Utils.findRequiredViewAsType(source, R.id.info_barCode, "field 'info_barCode'", TextView.class);
    target.info_code = Utils.findRequiredViewAsType(source, R.id.info_code, "field 'info_code'", TextView.class);
    target.over_time_tv = Utils.findRequiredViewAsType(source, R.id.over_time_tv, "field 'over_time_tv'", TextView.class);
    target.abnormal_tv = Utils.findRequiredViewAsType(source, R.id.abnormal_tv, "field 'abnormal_tv'", TextView.class);
    target.gross_profit_tv = Utils.findRequiredViewAsType(source, R.id.gross_profit_tv, "field 'gross_profit_tv'", TextView.class);
    target.rank_tv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rank_tv'", TextView.class);
    target.store_indicator_info = Utils.findRequiredViewAsType(source, R.id.store_indicator_info, "field 'store_indicator_info'", TextView.class);
    // Two more RecyclerViews, rv_tab_right and recycler_content. Together with horScrollview
    // below, they are looked up like every other view. Any link between them lives in the
    // fragment, not in this binding.
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.goods_release_img = Utils.findRequiredViewAsType(source, R.id.goods_release_img, "field 'goods_release_img'", ImageView.class);
    // The lookup casts to the project's own CustomHorizontalScrollView, so the layout must declare
    // that class or a subclass of it, not a plain HorizontalScrollView.
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.group_ll = Utils.findRequiredViewAsType(source, R.id.group_ll, "field 'group_ll'", LinearLayout.class);
    target.goods_select_rl = Utils.findRequiredViewAsType(source, R.id.goods_select_rl, "field 'goods_select_rl'", RelativeLayout.class);
    target.copy_btn_cate = Utils.findRequiredViewAsType(source, R.id.copy_btn_cate, "field 'copy_btn_cate'", TextView.class);
    target.copy_btn_barcode = Utils.findRequiredViewAsType(source, R.id.copy_btn_barcode, "field 'copy_btn_barcode'", TextView.class);
    target.goods_desc_pop = Utils.findRequiredViewAsType(source, R.id.goods_desc_pop, "field 'goods_desc_pop'", ImageView.class);
    // The only Button among these lookups. The other clickable-sounding views, such as
    // copy_btn_cate and copy_btn_barcode, are bound as TextView.
    target.industryPriceButton = Utils.findRequiredViewAsType(source, R.id.industry_price_button, "field 'industryPriceButton'", Button.class);
    target.saasNewPrice = Utils.findRequiredViewAsType(source, R.id.saas_new_price, "field 'saasNewPrice'", TextView.class);
    target.saasCostPrice = Utils.findRequiredViewAsType(source, R.id.saas_cost_price, "field 'saasCostPrice'", TextView.class);
  }

  /**
   * Releases the fragment's references to its views so the view tree can be freed while the
   * fragment object lives on.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once, while the fields below are still
    // reached through the local.
    ReportGoodsDetailFragment target = this.target;
    // Guards against a repeated unbind. The first call leaves this.target null, so any later call
    // ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that if anything below threw, a retry would still hit the
    // guard rather than run twice.
    this.target = null;

    // Every field set in the constructor is set back to null here. A view added to the constructor
    // needs a matching line here, or the fragment keeps holding it after unbind.
    target.index_analysis_rv = null;
    target.business_reference_rv = null;
    target.table_rv = null;
    target.store_ll = null;
    target.spread_ll = null;
    target.load_more_ll = null;
    target.info_ll = null;
    target.index_analysis_ll = null;
    target.chart_area_ll = null;
    target.store_content_ll = null;
    target.spread_tv = null;
    target.select_date_ll = null;
    target.select_img = null;
    target.more_indicator_tv = null;
    target.info_img = null;
    target.turn_land_img = null;
    target.add_fast = null;
    target.item_tx1 = null;
    target.item_tx2 = null;
    target.item_tx3 = null;
    target.item_tx4 = null;
    target.add_group = null;
    target.info_detail = null;
    target.select_date_tv = null;
    target.goods_title_tv = null;
    target.goods_info_img = null;
    target.txtvTitle = null;
    target.goods_rltBackRoot = null;
    target.info_name = null;
    target.info_cate = null;
    target.info_barCode = null;
    target.info_code = null;
    target.over_time_tv = null;
    target.abnormal_tv = null;
    target.gross_profit_tv = null;
    target.rank_tv = null;
    target.store_indicator_info = null;
    target.rvTabRight = null;
    target.recyclerContent = null;
    target.goods_release_img = null;
    target.horScrollview = null;
    target.content_ll = null;
    target.group_ll = null;
    target.goods_select_rl = null;
    target.copy_btn_cate = null;
    target.copy_btn_barcode = null;
    target.goods_desc_pop = null;
    target.industryPriceButton = null;
    target.saasNewPrice = null;
    target.saasCostPrice = null;

    // The parent runs last, the reverse of binding, so the template views are released after this
    // class's own views.
    super.unbind();
  }
}
