/*
 * Binds the four views that SolveDSCWin writes to, namely the header label, the title, the detail
 * and the back row, from their ids in source, throwing if one is missing or of another type.
 * unbind nulls the same four fields. A second call to unbind throws IllegalStateException because
 * target was already cleared.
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

public class SolveDSCWin_ViewBinding implements Unbinder {
  private SolveDSCWin target;

  @UiThread
  public SolveDSCWin_ViewBinding(SolveDSCWin target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolveDSCWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.title_tv = null;
    target.detail_tv = null;
    target.rltBackRoot = null;
  }
}
