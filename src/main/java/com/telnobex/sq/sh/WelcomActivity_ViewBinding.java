/*
 * Binds WelcomActivity's pager field to the wel_viewpage view and clears it on unbind. The
 * one-argument constructor searches the activity's decor view, and findRequiredViewAsType throws
 * if the view is missing or is not a ViewPager. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.telnobex.sq.sh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomActivity_ViewBinding implements Unbinder {
  private WelcomActivity target;

  @UiThread
  public WelcomActivity_ViewBinding(WelcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomActivity_ViewBinding(WelcomActivity target, View source) {
    this.target = target;

    target.wel_viewpage = Utils.findRequiredViewAsType(source, R.id.wel_viewpage, "field 'wel_viewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wel_viewpage = null;
  }
}
