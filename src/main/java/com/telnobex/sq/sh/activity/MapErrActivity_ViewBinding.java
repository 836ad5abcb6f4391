/*
 * Finds MapErrActivity's six view fields by resource id and assigns them, failing at once if a
 * view is missing or has the wrong type. unbind nulls those fields again. The binding holds its
 * target until unbind clears it, and unbind may run only once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MapErrActivity_ViewBinding implements Unbinder {
  private MapErrActivity target;

  @UiThread
  public MapErrActivity_ViewBinding(MapErrActivity target) {
    // The search root is the decor view, so setContentView must run before binding, as it does in
    // onCreate before init.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapErrActivity_ViewBinding(MapErrActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is absent or the
    // view is not the expected class.
    target.err_img = Utils.findRequiredViewAsType(source, R.id.err_img, "field 'err_img'", ImageView.class);
    target.err_title_tv = Utils.findRequiredViewAsType(source, R.id.err_title_tv, "field 'err_title_tv'", TextView.class);
    target.err_dsc_tv = Utils.findRequiredViewAsType(source, R.id.err_dsc_tv, "field 'err_dsc_tv'", TextView.class);
    target.open_tv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'open_tv'", TextView.class);
    target.out_tv = Utils.findRequiredViewAsType(source, R.id.out_tv, "field 'out_tv'", TextView.class);
    target.cancellation_tv = Utils.findRequiredViewAsType(source, R.id.cancellation_tv, "field 'cancellation_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapErrActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.err_img = null;
    target.err_title_tv = null;
    target.err_dsc_tv = null;
    target.open_tv = null;
    target.out_tv = null;
    target.cancellation_tv = null;
  }
}
