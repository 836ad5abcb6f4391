/*
 * Attaches the goods display activity's back container, title text and grid fields to views under
 * a root view, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view, so it needs the content view already set.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_GoodsDisplayActivity_ViewBinding implements Unbinder {
  private Assistant_GoodsDisplayActivity target;

  @UiThread
  public Assistant_GoodsDisplayActivity_ViewBinding(Assistant_GoodsDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_GoodsDisplayActivity_ViewBinding(Assistant_GoodsDisplayActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is of
    // an unexpected type.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_GoodsDisplayActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.daily_gv = null;
  }
}
