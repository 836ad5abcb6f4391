/*
 * Binds ProblemRectFragment's sixteen view fields to views in the inflated layout, and clears them
 * again. The constructor looks up each id in source and assigns the result to the matching field
 * of target. unbind nulls the same fields and can succeed only once per binding.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.ExpandTextView;
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemRectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ProblemRectFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, since every view is looked up in
   * source immediately. ButterKnife.bind in the fragment's initView creates this binding.
   */
  @UiThread
  public ProblemRectFragment_ViewBinding(ProblemRectFragment target, View source) {
    this.target = target;

    // Each id passed to Utils.findRequiredViewAsType, with its field label and view class, must match the @BindView
    // declaration of the same field in ProblemRectFragment.
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    target.cates_tv = Utils.findRequiredViewAsType(source, R.id.cates_tv, "field 'cates_tv'", TextView.class);
    target.dsc_tv = Utils.findRequiredViewAsType(source, R.id.dsc_tv, "field 'dsc_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.name_tvs = Utils.findRequiredViewAsType(source, R.id.name_tvs, "field 'name_tvs'", TextView.class);
    target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
    target.dep_tv = Utils.findRequiredViewAsType(source, R.id.dep_tv, "field 'dep_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", JAListView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.add_recored = Utils.findRequiredViewAsType(source, R.id.add_recored, "field 'add_recored'", TextView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.dsc_img = Utils.findRequiredViewAsType(source, R.id.dsc_img, "field 'dsc_img'", ImageView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", ExpandTextView.class);
    target.scores_rl = Utils.findRequiredViewAsType(source, R.id.scores_rl, "field 'scores_rl'", RelativeLayout.class);
  }

  /**
   * Nulls target first, so a second call throws, then drops every view reference so the fragment
   * no longer holds the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProblemRectFragment target = this.target;
    // A repeated unbind fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment releases one view; their order does not matter.
    target.cate_tv = null;
    target.cates_tv = null;
    target.dsc_tv = null;
    target.txtvTitle = null;
    target.name_tvs = null;
    target.value_tvs = null;
    target.dep_tv = null;
    target.state_tv = null;
    target.rltBackRoot = null;
    target.explosive_list = null;
    target.refresh_smart = null;
    target.add_recored = null;
    target.content_ll = null;
    target.dsc_img = null;
    target.content_tv = null;
    target.scores_rl = null;
  }
}
