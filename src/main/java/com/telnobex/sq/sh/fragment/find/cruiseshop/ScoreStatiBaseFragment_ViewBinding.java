/*
 * Binds the views of a ScoreStatiBaseFragment to its fields and later releases them. The
 * constructor looks up eleven views in the given root by id and assigns them to the target, and
 * unbind clears the same fields. Construction must come before unbind, and unbind may run only
 * once per instance.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreStatiBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ScoreStatiBaseFragment target;

  @UiThread
  public ScoreStatiBaseFragment_ViewBinding(ScoreStatiBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error, so every id must exist in the layout being bound.
    target.start_time_rl = Utils.findRequiredViewAsType(source, R.id.start_time_rl, "field 'start_time_rl'", RelativeLayout.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_rl = Utils.findRequiredViewAsType(source, R.id.end_time_rl, "field 'end_time_rl'", RelativeLayout.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.recent_seven = Utils.findRequiredViewAsType(source, R.id.recent_seven, "field 'recent_seven'", TextView.class);
    target.recent_thty = Utils.findRequiredViewAsType(source, R.id.recent_thty, "field 'recent_thty'", TextView.class);
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.score_img = Utils.findRequiredViewAsType(source, R.id.score_img, "field 'score_img'", ImageView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that add fields must call this after clearing their own, as the CallSuper
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScoreStatiBaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind call fails the check above and throws.
    this.target = null;

    target.start_time_rl = null;
    target.start_time_tv = null;
    target.end_time_rl = null;
    target.end_time_tv = null;
    target.recent_seven = null;
    target.recent_thty = null;
    target.shop_img = null;
    target.shop_tv = null;
    target.score_img = null;
    target.score_tv = null;
    target.refresh_smart = null;
  }
}
