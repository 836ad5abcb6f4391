/*
 * Wires the list fragment's view fields to the views inside source. The constructor looks up each
 * of ten ids and stores the typed view in the matching field of target. unbind clears the same
 * fields, so the fragment no longer holds the views. The two calls pair once per binding, and a
 * second unbind throws.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards marks the binding as
   * cleared.
   */
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the Butter Knife
    // helper throw, and the quoted field name appears in that error.
    target.people_role_tv = Utils.findRequiredViewAsType(source, R.id.people_role_tv, "field 'people_role_tv'", TextView.class);
    target.task_state_tv = Utils.findRequiredViewAsType(source, R.id.task_state_tv, "field 'task_state_tv'", TextView.class);
    target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.task_list_lv = Utils.findRequiredViewAsType(source, R.id.task_list_lv, "field 'task_list_lv'", ListView.class);
    target.task_refresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'task_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.task_choose_ll = Utils.findRequiredViewAsType(source, R.id.task_choose_ll, "field 'task_choose_ll'", LinearLayout.class);
    target.task_screen_ll = Utils.findRequiredViewAsType(source, R.id.task_screen_ll, "field 'task_screen_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.people_role_tv = null;
    target.task_state_tv = null;
    target.task_cate_tv = null;
    target.txtvTitle = null;
    target.txtvUpdateTime = null;
    target.task_list_lv = null;
    target.task_refresh = null;
    target.emp_ll = null;
    target.task_choose_ll = null;
    target.task_screen_ll = null;
  }
}
