/*
 * Looks up TaskWin's close area and task ListView from the inflated layout, throwing if either id
 * is absent or mistyped, and nulls both on unbind.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskWin_ViewBinding implements Unbinder {
  private TaskWin target;

  @UiThread
  public TaskWin_ViewBinding(TaskWin target, View source) {
    this.target = target;

    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
    target.lv_task_list = Utils.findRequiredViewAsType(source, R.id.lv_task_list, "field 'lv_task_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWin target = this.target;
    // Calling unbind twice fails fast here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_win = null;
    target.lv_task_list = null;
  }
}
