/*
 * Binds the views of PushSettingActivity's layout to its annotated fields and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Together they fill all eleven fields and fail on the first id that is missing or
 * has another view type. unbind nulls the same fields and can run only once per binding object,
 * because it clears target first and throws if target is already null.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // The decor view is the root that holds the content set by setContentView, so this must run
    // after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    // Kept so unbind can reach the same activity; unbind sets it back to null.
    this.target = target;

    // The quoted string names the field in the error thrown when the id is absent or the view is
    // not a RelativeLayout.
    target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'", RelativeLayout.class);
    target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'", TextView.class);
    target.tool_news = Utils.findRequiredViewAsType(source, R.id.tool_news, "field 'tool_news'", TextView.class);
    target.other_news = Utils.findRequiredViewAsType(source, R.id.other_news, "field 'other_news'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.tool_news_rv = Utils.findRequiredViewAsType(source, R.id.tool_news_rv, "field 'tool_news_rv'", RecyclerView.class);
    target.other_news_rv = Utils.findRequiredViewAsType(source, R.id.other_news_rv, "field 'other_news_rv'", RecyclerView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", NestedScrollView.class);
    target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot_white = null;
    target.txtvTitle_white = null;
    target.tool_news = null;
    target.other_news = null;
    target.report_error_txtv = null;
    target.tool_news_rv = null;
    target.other_news_rv = null;
    target.content_ll = null;
    target.content_lls = null;
    target.emp_ll = null;
    target.fram_content = null;
  }
}
