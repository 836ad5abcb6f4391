/*
 * Binds the views of MkSurveyMarketFragment's layout, including a SmartRefreshLayout and a
 * RecyclerView, to its fields, and clears them again. The constructor runs on the UI thread
 * against the inflated root. It looks up each id, checks the view's class and assigns it to the
 * matching field. unbind nulls the same fields, so the lists in both methods must name the same
 * fields.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkSurveyMarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses the null value to reject
   * repeat calls.
   */
  private MkSurveyMarketFragment target;

  @UiThread
  public MkSurveyMarketFragment_ViewBinding(MkSurveyMarketFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, naming the quoted field. The id
    // txt_title maps onto the field txtvTitle, so the names differ on purpose and both must be
    // kept in step.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtvTitle'", TextView.class);
    target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_location_show = Utils.findRequiredViewAsType(source, R.id.claiman_location_show, "field 'claiman_location_show'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_location = Utils.findRequiredViewAsType(source, R.id.claiman_location, "field 'claiman_location'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_own_rl = Utils.findRequiredViewAsType(source, R.id.claiman_own_rl, "field 'claiman_own_rl'", RelativeLayout.class);
    target.claiman_own_show = Utils.findRequiredViewAsType(source, R.id.claiman_own_show, "field 'claiman_own_show'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.claiman_own = Utils.findRequiredViewAsType(source, R.id.claiman_own, "field 'claiman_own'", TextView.class);
    // The id smart_refresh is bound to the field refresh_smart, and the view must be a
    // SmartRefreshLayout for the type check to pass.
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.instant_content_ll = Utils.findRequiredViewAsType(source, R.id.instant_content_ll, "field 'instant_content_ll'", LinearLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkSurveyMarketFragment target = this.target;
    // Unbinding twice throws here instead of repeating the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.good_rv = null;
    target.claiman_shop_show = null;
    target.claiman_location_show = null;
    target.claiman_type = null;
    target.shop_type = null;
    target.claiman_location = null;
    target.rltBackRoot = null;
    target.claiman_own_rl = null;
    target.claiman_own_show = null;
    target.location_show_tv = null;
    target.claiman_own = null;
    target.refresh_smart = null;
    target.instant_content_ll = null;
    target.sure_btn = null;
    target.sure_tv = null;
  }
}
