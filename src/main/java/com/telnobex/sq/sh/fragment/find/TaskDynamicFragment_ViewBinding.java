/*
 * Fills the fragment's eight annotated view fields from a root view and clears them again. The
 * constructor looks up each id and fails if a view is missing or has the wrong type; unbind nulls
 * the same fields and may run only once.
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

public class TaskDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null to mark the bindings as cleared.
   */
  private TaskDynamicFragment target;

  @UiThread
  public TaskDynamicFragment_ViewBinding(TaskDynamicFragment target, View source) {
    this.target = target;

    // The quoted name labels the field in the error raised when the id is absent from source.
    target.date_role_tv = Utils.findRequiredViewAsType(source, R.id.date_role_tv, "field 'date_role_tv'", TextView.class);
    target.people_role_tv = Utils.findRequiredViewAsType(source, R.id.people_role_tv, "field 'people_role_tv'", TextView.class);
    target.task_state_tv = Utils.findRequiredViewAsType(source, R.id.task_state_tv, "field 'task_state_tv'", TextView.class);
    target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtvTitle'", TextView.class);
    target.task_list_lv = Utils.findRequiredViewAsType(source, R.id.task_list_lv, "field 'task_list_lv'", ListView.class);
    target.task_refresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'task_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDynamicFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_role_tv = null;
    target.people_role_tv = null;
    target.task_state_tv = null;
    target.task_cate_tv = null;
    target.txtvTitle = null;
    target.task_list_lv = null;
    target.task_refresh = null;
    target.emp_ll = null;
  }
}
