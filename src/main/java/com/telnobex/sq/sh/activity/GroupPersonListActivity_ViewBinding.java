/*
 * Binds eight required views of GroupPersonListActivity's layout to its fields and clears them
 * again in unbind. No listeners are attached here; the activity sets its own back-click listener.
 * unbind can succeed only once, because it clears target and a repeated call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GroupPersonListActivity_ViewBinding implements Unbinder {
  /**
   * The activity to fill; it becomes null after unbind.
   */
  private GroupPersonListActivity target;

  @UiThread
  public GroupPersonListActivity_ViewBinding(GroupPersonListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPersonListActivity_ViewBinding(GroupPersonListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // The field rv_person is bound to the layout id twvReport.
    target.rv_person = Utils.findRequiredViewAsType(source, R.id.twvReport, "field 'rv_person'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.base_title_rl = Utils.findRequiredViewAsType(source, R.id.base_title_rl, "field 'base_title_rl'", RelativeLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target before touching the fields, so a second unbind throws instead of running
    // again.
    GroupPersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.textTitle = null;
    target.rv_person = null;
    target.emp_ll = null;
    target.ll_content = null;
    target.tv_sub_title = null;
    target.base_title_rl = null;
    target.report_error_img = null;
  }
}
