/*
 * Fills each bound view field of the activity by finding its id under a root view and checking its
 * type. Each lookup names its field so that a missing or mistyped view gives a clear error. unbind
 * sets every field back to null, and a second call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Assistant_DataAnalysisActivity_ViewBinding implements Unbinder {
  private Assistant_DataAnalysisActivity target;

  @UiThread
  public Assistant_DataAnalysisActivity_ViewBinding(Assistant_DataAnalysisActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_DataAnalysisActivity_ViewBinding(Assistant_DataAnalysisActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The description string names the
    // field in that message.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtvShopPerformTitle = Utils.findRequiredViewAsType(source, R.id.txtvShopPerformTitle, "field 'txtvShopPerformTitle'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.debrief_lv = Utils.findRequiredViewAsType(source, R.id.debrief_lv, "field 'debrief_lv'", ListView.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.base_title_rl = Utils.findRequiredViewAsType(source, R.id.base_title_rl, "field 'base_title_rl'", RelativeLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_DataAnalysisActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind sees null and throws.
    this.target = null;

    target.rltBackRoot = null;
    target.textTitle = null;
    target.txtvShopPerformTitle = null;
    target.txtvUpdateTime = null;
    target.debrief_lv = null;
    target.rltShopPerformHeadRoot = null;
    target.emp_ll = null;
    target.smart_refresh = null;
    target.base_title_rl = null;
    target.report_error_img = null;
  }
}
