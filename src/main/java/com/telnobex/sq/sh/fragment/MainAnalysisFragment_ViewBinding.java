/*
 * ButterKnife view binding for MainAnalysisFragment. The constructor fills the tab layout, pager,
 * history root, header root and search field of the target from views found by id in source.
 * unbind sets them back to null and forgets the target.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.DotSlidingTabLayout;
import com.telnobex.sq.sh.R;

public class MainAnalysisFragment_ViewBinding implements Unbinder {
  private MainAnalysisFragment target;

  @UiThread
  public MainAnalysisFragment_ViewBinding(MainAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DotSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vwpgComfixContent, "field 'viewPager'", ViewPager.class);
    target.rltHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rltHistoryRoot, "field 'rltHistoryRoot'", RelativeLayout.class);
    target.rltAnalysisHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltAnalysisHeadRoot, "field 'rltAnalysisHeadRoot'", RelativeLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAnalysisFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.rltHistoryRoot = null;
    target.rltAnalysisHeadRoot = null;
    target.tv_search = null;
  }
}
