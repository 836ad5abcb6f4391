/*
 * Connects MainFragment's four @BindView fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view, and
 * Utils.findRequiredViewAsType throws an exception naming the field when that view is missing or
 * of another type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", DesignViewpage.class);
    target.main_tab_bottom = Utils.findRequiredViewAsType(source, R.id.main_tab_bottom, "field 'main_tab_bottom'", CommonTabLayout.class);
    target.layout_show = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layout_show'", RelativeLayout.class);
    target.tab_main_center = Utils.findRequiredViewAsType(source, R.id.tab_main_center, "field 'tab_main_center'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.main_tab_bottom = null;
    target.layout_show = null;
    target.tab_main_center = null;
  }
}
