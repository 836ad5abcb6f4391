/*
 * Binds WrapListWin's outer area and list views from the source view, both required with checked
 * types. unbind nulls both fields and throws on a second call.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WrapListWin_ViewBinding implements Unbinder {
  private WrapListWin target;

  @UiThread
  public WrapListWin_ViewBinding(WrapListWin target, View source) {
    this.target = target;

    target.win_area_ll = Utils.findRequiredViewAsType(source, R.id.win_area_ll, "field 'win_area_ll'", LinearLayout.class);
    target.more_shop_lv = Utils.findRequiredViewAsType(source, R.id.more_shop_lv, "field 'more_shop_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapListWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of silently clearing
    // nothing.
    this.target = null;

    target.win_area_ll = null;
    target.more_shop_lv = null;
  }
}
