/*
 * Binds eight views of GoodsDetailDateWin by id: the close control, which is an ImageView here,
 * the rounded panel and six preset date labels. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws when the id is missing or the view has another type. The
 * custom range views and buttons are not bound here; GoodsDetailDateWin looks them up itself with
 * findView. unbind nulls the same eight fields and drops the target, so the window no longer
 * points at these views afterwards.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDetailDateWin_ViewBinding implements Unbinder {
  private GoodsDetailDateWin target;

  @UiThread
  public GoodsDetailDateWin_ViewBinding(GoodsDetailDateWin target, View source) {
    this.target = target;

    // The close control is bound as an ImageView, matching the field type in GoodsDetailDateWin.
    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", ImageView.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.today_tv = Utils.findRequiredViewAsType(source, R.id.today_tv, "field 'today_tv'", TextView.class);
    target.lastWeek_tv = Utils.findRequiredViewAsType(source, R.id.lastWeek_tv, "field 'lastWeek_tv'", TextView.class);
    target.toWeek_tv = Utils.findRequiredViewAsType(source, R.id.toWeek_tv, "", TextView.class);
    target.lastMonth_tv = Utils.findRequiredViewAsType(source, R.id.lastMonth_tv, "field 'lastMonth_tv'", TextView.class);
    target.toMonth_tv = Utils.findRequiredViewAsType(source, R.id.toMonth_tv, "field 'toMonth_tv'", TextView.class);
    target.recent_tv = Utils.findRequiredViewAsType(source, R.id.recent_tv, "field 'recent_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailDateWin target = this.target;
    // target is nulled on the next line, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_win = null;
    target.today_tv = null;
    target.lastWeek_tv = null;
    target.toWeek_tv = null;
    target.lastMonth_tv = null;
    target.toMonth_tv = null;
    target.recent_tv = null;
  }
}
