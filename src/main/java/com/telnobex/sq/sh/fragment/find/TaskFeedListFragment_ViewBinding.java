/*
 * Connects TaskFeedListFragment's five bound view fields to views found by id in a given root, and
 * clears them again on unbind. The constructor fails if any required view is absent or of the
 * wrong type.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFeedListFragment_ViewBinding implements Unbinder {
  private TaskFeedListFragment target;

  @UiThread
  public TaskFeedListFragment_ViewBinding(TaskFeedListFragment target, View source) {
    // Kept so unbind can reach the fragment; its being null later marks the bindings as released.
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.task_list_lv = Utils.findRequiredViewAsType(source, R.id.task_list_lv, "field 'task_list_lv'", ListView.class);
    target.task_refresh = Utils.findRequiredViewAsType(source, R.id.task_refresh, "field 'task_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFeedListFragment target = this.target;
    // Clearing target right after this check means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.task_list_lv = null;
    target.task_refresh = null;
    target.emp_ll = null;
  }
}
