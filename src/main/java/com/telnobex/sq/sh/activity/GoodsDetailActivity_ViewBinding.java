/*
 * Binds the views of GoodsDetailActivity's layout to the activity's fields and routes clicks on
 * five of them (tv_sq, more_action_rl, btn_add, btn_add_group, iv_change) to the activity's
 * onClick through debouncing listeners. The constructor does every lookup once, in layout order,
 * and keeps the five clickable views in its own fields. unbind later uses those fields to detach
 * the listeners after it has nulled every field on the activity. The object must be built after
 * the activity's content view is set, and unbind can succeed only once, because it clears target
 * and a second call finds it null.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is the marker
   * that the bindings are already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * This field and the four below hold the views that received click listeners, so unbind can
   * reach them again to remove those listeners after the activity's own fields are nulled.
   */
  private View tvSqView;

  private View moreActionRlView;

  private View btnAddView;

  private View btnAddGroupView;

  private View ivChangeView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Each required lookup either returns a view of the given class or throws, so after the
    // constructor returns none of these activity fields is null.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rl_goods_detail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail, "field 'rl_goods_detail'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // Reused scratch variable for the five views that are both stored on the activity and given a
    // click listener.
    View view;
    // Find and cast are separate steps so the uncast View can also be kept in tvSqView and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_sq, "field 'tv_sq' and method 'onClick'");
    target.tv_sq = Utils.castView(view, R.id.tv_sq, "field 'tv_sq'", TextView.class);
    tvSqView = view;
    // The debouncing listener ignores further taps until the first one has been handed on, so one
    // quick double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so the activity must branch on the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tv_jrssxse = Utils.findRequiredViewAsType(source, R.id.tv_jrssxse, "field 'tv_jrssxse'", TextView.class);
    target.tv_jrssxl = Utils.findRequiredViewAsType(source, R.id.tv_jrssxl, "field 'tv_jrssxl'", TextView.class);
    target.tv_jrgmrc = Utils.findRequiredViewAsType(source, R.id.tv_jrgmrc, "field 'tv_jrgmrc'", TextView.class);
    target.tv_ssmle = Utils.findRequiredViewAsType(source, R.id.tv_ssmle, "field 'tv_ssmle'", TextView.class);
    target.tv_kcje = Utils.findRequiredViewAsType(source, R.id.tv_kcje, "field 'tv_kcje'", TextView.class);
    target.tv_kcsl = Utils.findRequiredViewAsType(source, R.id.tv_kcsl, "field 'tv_kcsl'", TextView.class);
    target.tv_dqslj = Utils.findRequiredViewAsType(source, R.id.tv_dqslj, "field 'tv_dqslj'", TextView.class);
    target.tv_pj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    target.tv_shop_dqjj = Utils.findRequiredViewAsType(source, R.id.tv_shop_dqjj, "field 'tv_shop_dqjj'", TextView.class);
    target.tv_mle = Utils.findRequiredViewAsType(source, R.id.tv_mle, "field 'tv_mle'", TextView.class);
    target.tv_qyckj = Utils.findRequiredViewAsType(source, R.id.tv_qyckj, "field 'tv_qyckj'", TextView.class);
    target.tv_xse_30 = Utils.findRequiredViewAsType(source, R.id.tv_xse_30, "field 'tv_xse_30'", TextView.class);
    target.tv_xse_60 = Utils.findRequiredViewAsType(source, R.id.tv_xse_60, "field 'tv_xse_60'", TextView.class);
    target.tv_mcxsr = Utils.findRequiredViewAsType(source, R.id.tv_mcxsr, "field 'tv_mcxsr'", TextView.class);
    target.tv_mc_jhr = Utils.findRequiredViewAsType(source, R.id.tv_mc_jhr, "field 'tv_mc_jhr'", TextView.class);
    target.tv_kczzts = Utils.findRequiredViewAsType(source, R.id.tv_kczzts, "field 'tv_kczzts'", TextView.class);
    target.tv_jyfs = Utils.findRequiredViewAsType(source, R.id.tv_jyfs, "field 'tv_jyfs'", TextView.class);
    target.tv_xl_30 = Utils.findRequiredViewAsType(source, R.id.tv_xl_30, "field 'tv_xl_30'", TextView.class);
    target.tv_xl_60 = Utils.findRequiredViewAsType(source, R.id.tv_xl_60, "field 'tv_xl_60'", TextView.class);
    target.tv_mcxl = Utils.findRequiredViewAsType(source, R.id.tv_mcxl, "field 'tv_mcxl'", TextView.class);
    target.tv_mcjhl = Utils.findRequiredViewAsType(source, R.id.tv_mcjhl, "field 'tv_mcjhl'", TextView.class);
    target.tv_qhl = Utils.findRequiredViewAsType(source, R.id.tv_qhl, "field 'tv_qhl'", TextView.class);
    target.tv_cxll = Utils.findRequiredViewAsType(source, R.id.tv_cxll, "field 'tv_cxll'", TextView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    // The field name smrfReport differs from the layout id smart_refresh; the lookup goes by the
    // id.
    target.smrfReport = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smrfReport'", SmartRefreshLayout.class);
    target.base_title_rl = Utils.findRequiredViewAsType(source, R.id.base_title_rl, "field 'base_title_rl'", RelativeLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    // Same find, cast, store and listen pattern as tv_sq, stored in moreActionRlView.
    view = Utils.findRequiredView(source, R.id.more_action_rl, "field 'more_action_rl' and method 'onClick'");
    target.more_action_rl = Utils.castView(view, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    moreActionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_goods_more = Utils.findRequiredViewAsType(source, R.id.tv_goods_more, "field 'tv_goods_more'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
    target.tv_goods_code2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_code2, "field 'tv_goods_code2'", TextView.class);
    target.tv_goods_img1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_img1, "field 'tv_goods_img1'", TextView.class);
    target.tv_goods_img2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_img2, "field 'tv_goods_img2'", TextView.class);
    target.tv_goods_img3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_img3, "field 'tv_goods_img3'", TextView.class);
    target.tv_sale_time = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tv_sale_time'", TextView.class);
    // Same pattern for the first button, stored in btnAddView.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the second button, stored in btnAddGroupView.
    view = Utils.findRequiredView(source, R.id.btn_add_group, "field 'btn_add_group' and method 'onClick'");
    target.btn_add_group = Utils.castView(view, R.id.btn_add_group, "field 'btn_add_group'", Button.class);
    btnAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the image view, stored in ivChangeView.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.rv_shop_sale = Utils.findRequiredViewAsType(source, R.id.rv_shop_sale, "field 'rv_shop_sale'", RecyclerView.class);
    target.st_goods_sale = Utils.findRequiredViewAsType(source, R.id.st_goods_sale, "field 'st_goods_sale'", SlidingTabLayout.class);
    // This is the last lookup; any of the required lookups above throws before it if the layout
    // lacks that id.
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
  }

  /**
   * Reads target into a local and clears the field before doing any other work, so a repeated call
   * throws at the check below and does not null the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding references to views in the window
    // it was bound to.
    target.rltBackRoot = null;
    target.rl_goods_detail = null;
    target.textTitle = null;
    target.tv_sq = null;
    target.tv_jrssxse = null;
    target.tv_jrssxl = null;
    target.tv_jrgmrc = null;
    target.tv_ssmle = null;
    target.tv_kcje = null;
    target.tv_kcsl = null;
    target.tv_dqslj = null;
    target.tv_pj = null;
    target.tv_shop_dqjj = null;
    target.tv_mle = null;
    target.tv_qyckj = null;
    target.tv_xse_30 = null;
    target.tv_xse_60 = null;
    target.tv_mcxsr = null;
    target.tv_mc_jhr = null;
    target.tv_kczzts = null;
    target.tv_jyfs = null;
    target.tv_xl_30 = null;
    target.tv_xl_60 = null;
    target.tv_mcxl = null;
    target.tv_mcjhl = null;
    target.tv_qhl = null;
    target.tv_cxll = null;
    target.emp_ll = null;
    target.ll_2 = null;
    target.smrfReport = null;
    target.base_title_rl = null;
    target.report_error_img = null;
    target.tv_goods_name = null;
    target.more_action_rl = null;
    target.tv_goods_more = null;
    target.iv_dot = null;
    target.tv_goods_type = null;
    target.tv_goods_code = null;
    target.tv_goods_code2 = null;
    target.tv_goods_img1 = null;
    target.tv_goods_img2 = null;
    target.tv_goods_img3 = null;
    target.tv_sale_time = null;
    target.btn_add = null;
    target.btn_add_group = null;
    target.iv_change = null;
    target.iv_up = null;
    target.tv_type_name = null;
    target.ll_date = null;
    target.rv_shop_sale = null;
    target.st_goods_sale = null;
    target.vp_goods = null;

    // Each anonymous listener holds the activity, so clearing it breaks the path from the view
    // back to the activity. The stored view reference is then dropped as well.
    tvSqView.setOnClickListener(null);
    tvSqView = null;
    moreActionRlView.setOnClickListener(null);
    moreActionRlView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnAddGroupView.setOnClickListener(null);
    btnAddGroupView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
  }
}
