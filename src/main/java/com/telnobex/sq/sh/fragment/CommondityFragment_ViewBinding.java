/*
 * Looks up the fragment's header, search, tab and pager views in an inflated layout and stores
 * them in the fragment's fields. It also sends clicks on three of the image views to the
 * fragment's single onClick method. The constructor does every lookup at once, so it must run on
 * the UI thread against a layout that holds each listed id. unbind later sets the same fields to
 * null and removes the click listeners, and it may run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.DotSlidingTabLayout;
import com.telnobex.sq.sh.R;

public class CommondityFragment_ViewBinding implements Unbinder {
  private CommondityFragment target;

  /**
   * Kept next to the fragment field because unbind sets that field to null first and still needs
   * this reference to remove the click listener.
   */
  private View viewGoodsAdd;

  private View viewGoodsMore;

  private View viewMore;

  @UiThread
  public CommondityFragment_ViewBinding(final CommondityFragment target, View source) {
    this.target = target;

    View view;
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
    target.imgvQRCodeScan = Utils.findRequiredViewAsType(source, R.id.imgvQRCodeScan, "field 'imgvQRCodeScan'", ImageView.class);
    target.iv_shop_mic = Utils.findRequiredViewAsType(source, R.id.iv_shop_mic, "field 'iv_shop_mic'", ImageView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.tv_goods_Search = Utils.findRequiredViewAsType(source, R.id.tv_goods_Search, "field 'tv_goods_Search'", TextView.class);
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the onClick method, so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'iv_goods_add' and method 'onClick'");
    target.iv_goods_add = Utils.castView(view, R.id.iv_goods_add, "field 'iv_goods_add'", ImageView.class);
    viewGoodsAdd = view;
    // All three listeners call the same target.onClick, so the fragment must tell them apart by
    // the clicked view's id. The debouncing listener swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_more, "field 'iv_goods_more' and method 'onClick'");
    target.iv_goods_more = Utils.castView(view, R.id.iv_goods_more, "field 'iv_goods_more'", ImageView.class);
    viewGoodsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DotSlidingTabLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityFragment target = this.target;
    // A null target means unbind already ran. Clearing this.target before the fields makes a
    // second call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_goods = null;
    target.imgvQRCodeScan = null;
    target.iv_shop_mic = null;
    target.txtvTitle = null;
    target.tv_goods_Search = null;
    target.iv_goods_add = null;
    target.iv_goods_more = null;
    target.iv_more = null;
    target.mTabLayout = null;
    target.ll_search = null;
    target.rltHeaderRoot = null;

    // Listeners are removed through the saved views because the fragment's own fields were set to
    // null just above.
    viewGoodsAdd.setOnClickListener(null);
    viewGoodsAdd = null;
    viewGoodsMore.setOnClickListener(null);
    viewGoodsMore = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
