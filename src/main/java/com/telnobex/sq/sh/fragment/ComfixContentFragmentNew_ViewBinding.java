/*
 * Connects the views of ComfixContentFragmentNew's layout to the fragment's fields through
 * ButterKnife's Utils. The constructor looks up each id in source and casts it to the field's
 * type. Three views, score_fl, tv_goods_more and turn_land_img, also get click listeners that
 * forward to target.onViewClicked. unbind clears every field and removes those listeners, and it
 * may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.horizontalscroll.CustomHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComfixContentFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ComfixContentFragmentNew target;

  /**
   * The three view fields keep the clickable views apart from the target's fields, so unbind can
   * still remove their click listeners after it has nulled the target's references.
   */
  private View viewScoreFl;

  private View viewGoodsMore;

  private View viewTurnLandImg;

  @UiThread
  public ComfixContentFragmentNew_ViewBinding(final ComfixContentFragmentNew target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: it is found once as a plain View, then cast
    // into the target field and kept in the matching view field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or has the wrong type, so every id here must exist in the layout with
    // a matching view class.
    target.txtvSaleCount = Utils.findRequiredViewAsType(source, R.id.txtvSaleCount, "field 'txtvSaleCount'", TextView.class);
    target.txtvSales = Utils.findRequiredViewAsType(source, R.id.txtvSales, "field 'txtvSales'", TextView.class);
    target.txtvInventory = Utils.findRequiredViewAsType(source, R.id.txtvInventory, "field 'txtvInventory'", TextView.class);
    target.txtvSaleCountValue = Utils.findRequiredViewAsType(source, R.id.txtvSaleCountValue, "field 'txtvSaleCountValue'", TextView.class);
    target.txtvSalesValue = Utils.findRequiredViewAsType(source, R.id.txtvSalesValue, "field 'txtvSalesValue'", TextView.class);
    target.txtvInventoryValue = Utils.findRequiredViewAsType(source, R.id.txtvInventoryValue, "field 'txtvInventoryValue'", TextView.class);
    target.txtvSaleCountIncr = Utils.findRequiredViewAsType(source, R.id.txtvSaleCountIncr, "field 'txtvSaleCountIncr'", TextView.class);
    target.txtvSalesIncr = Utils.findRequiredViewAsType(source, R.id.txtvSalesIncr, "field 'txtvSalesIncr'", TextView.class);
    target.txtvInventoryIncr = Utils.findRequiredViewAsType(source, R.id.txtvInventoryIncr, "field 'txtvInventoryIncr'", TextView.class);
    target.tv_title_value1 = Utils.findRequiredViewAsType(source, R.id.tv_title_value1, "field 'tv_title_value1'", TextView.class);
    target.tv_title_value2 = Utils.findRequiredViewAsType(source, R.id.tv_title_value2, "field 'tv_title_value2'", TextView.class);
    target.tv_title_value3 = Utils.findRequiredViewAsType(source, R.id.tv_title_value3, "field 'tv_title_value3'", TextView.class);
    target.iv_title_value1 = Utils.findRequiredViewAsType(source, R.id.iv_title_value1, "field 'iv_title_value1'", ImageView.class);
    target.iv_title_value2 = Utils.findRequiredViewAsType(source, R.id.iv_title_value2, "field 'iv_title_value2'", ImageView.class);
    target.iv_title_value3 = Utils.findRequiredViewAsType(source, R.id.iv_title_value3, "field 'iv_title_value3'", ImageView.class);
    target.iv_title_value4 = Utils.findRequiredViewAsType(source, R.id.iv_title_value4, "field 'iv_title_value4'", ImageView.class);
    target.iv_title_value5 = Utils.findRequiredViewAsType(source, R.id.iv_title_value5, "field 'iv_title_value5'", ImageView.class);
    target.iv_title_value6 = Utils.findRequiredViewAsType(source, R.id.iv_title_value6, "field 'iv_title_value6'", ImageView.class);
    // The description names both the field and onViewClicked because this view supplies both; it
    // is the text shown if the lookup fails.
    view = Utils.findRequiredView(source, R.id.score_fl, "field 'score_fl' and method 'onViewClicked'");
    target.score_fl = Utils.castView(view, R.id.score_fl, "field 'score_fl'", LinearLayout.class);
    viewScoreFl = view;
    // Clicks on any DebouncingOnClickListener are ignored until the main thread runs the re-enable
    // task posted by the first click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners share onViewClicked and pass the tapped view, so the fragment has to
        // tell score_fl, tv_goods_more and turn_land_img apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.smrfCommondity = Utils.findRequiredViewAsType(source, R.id.smrfCommondity, "field 'smrfCommondity'", SmartRefreshLayout.class);
    target.fl_main_kpi = Utils.findRequiredViewAsType(source, R.id.fl_main_kpi, "field 'fl_main_kpi'", FrameLayout.class);
    target.iv_kpi = Utils.findRequiredViewAsType(source, R.id.iv_kpi, "field 'iv_kpi'", ImageView.class);
    target.iv_kpi1 = Utils.findRequiredViewAsType(source, R.id.iv_kpi1, "field 'iv_kpi1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_more, "field 'tv_goods_more' and method 'onViewClicked'");
    target.tv_goods_more = Utils.castView(view, R.id.tv_goods_more, "field 'tv_goods_more'", TextView.class);
    viewGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.tv_left_view = Utils.findRequiredView(source, R.id.tv_left_view, "field 'tv_left_view'");
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.turn_land_img, "field 'turn_land_img' and method 'onViewClicked'");
    target.turn_land_img = Utils.castView(view, R.id.turn_land_img, "field 'turn_land_img'", ImageView.class);
    viewTurnLandImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_query_date = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'tv_query_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other step, so a
    // second unbind hits the null check and throws instead of running again.
    ComfixContentFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the view tree; after this, the
    // fragment reads null from all of them.
    target.txtvSaleCount = null;
    target.txtvSales = null;
    target.txtvInventory = null;
    target.txtvSaleCountValue = null;
    target.txtvSalesValue = null;
    target.txtvInventoryValue = null;
    target.txtvSaleCountIncr = null;
    target.txtvSalesIncr = null;
    target.txtvInventoryIncr = null;
    target.tv_title_value1 = null;
    target.tv_title_value2 = null;
    target.tv_title_value3 = null;
    target.iv_title_value1 = null;
    target.iv_title_value2 = null;
    target.iv_title_value3 = null;
    target.iv_title_value4 = null;
    target.iv_title_value5 = null;
    target.iv_title_value6 = null;
    target.score_fl = null;
    target.smrfCommondity = null;
    target.fl_main_kpi = null;
    target.iv_kpi = null;
    target.iv_kpi1 = null;
    target.tv_goods_more = null;
    target.tvLeftTitle = null;
    target.tv_left_view = null;
    target.rvTabRight = null;
    target.horScrollview = null;
    target.llTopRoot = null;
    target.recyclerContent = null;
    target.turn_land_img = null;
    target.tv_query_date = null;

    // The listeners are anonymous classes that capture target, so removing them also drops the
    // views' hold on the fragment; the view fields are nulled afterwards.
    viewScoreFl.setOnClickListener(null);
    viewScoreFl = null;
    viewGoodsMore.setOnClickListener(null);
    viewGoodsMore = null;
    viewTurnLandImg.setOnClickListener(null);
    viewTurnLandImg = null;
  }
}
