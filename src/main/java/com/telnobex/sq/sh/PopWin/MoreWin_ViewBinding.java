/*
 * Connects the three views of a MoreWin to its fields using ButterKnife and clears them again on
 * unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MoreWin_ViewBinding implements Unbinder {
  private MoreWin target;

  @UiThread
  public MoreWin_ViewBinding(MoreWin target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the view is missing or has another type, so the
    // layout must contain all three ids.
    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_lv = Utils.findRequiredViewAsType(source, R.id.more_lv, "field 'more_lv'", ListView.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreWin target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_lv = null;
    target.more_win = null;
  }
}
