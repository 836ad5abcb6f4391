/*
 * Looks up close_more, more_win and aboute_tv in the inflated source view for a
 * GoodsDetailOffsetWin, and unbind sets them back to null. A missing id or a wrong view type fails
 * in the constructor. Calling unbind twice throws IllegalStateException, because the first call
 * drops target.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDetailOffsetWin_ViewBinding implements Unbinder {
  private GoodsDetailOffsetWin target;

  @UiThread
  public GoodsDetailOffsetWin_ViewBinding(GoodsDetailOffsetWin target, View source) {
    this.target = target;

    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.aboute_tv = Utils.findRequiredViewAsType(source, R.id.aboute_tv, "field 'aboute_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target has been set to null.
    GoodsDetailOffsetWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_win = null;
    target.aboute_tv = null;
  }
}
