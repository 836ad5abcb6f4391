/*
 * Binds WeekListWin's required ListView from the source view. unbind nulls the field and throws if
 * it is called a second time.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class WeekListWin_ViewBinding implements Unbinder {
  private WeekListWin target;

  @UiThread
  public WeekListWin_ViewBinding(WeekListWin target, View source) {
    this.target = target;

    target.week_lv = Utils.findRequiredViewAsType(source, R.id.week_lv, "field 'week_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekListWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field so that repeated unbind calls are detected.
    this.target = null;

    target.week_lv = null;
  }
}
