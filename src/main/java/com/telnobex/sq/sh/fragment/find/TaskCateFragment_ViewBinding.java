/*
 * Connects TaskCateFragment's list, title and back-row fields to views found by ID under source.
 * unbind sets those same three fields back to null and drops the fragment reference.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class TaskCateFragment_ViewBinding implements Unbinder {
  private TaskCateFragment target;

  @UiThread
  public TaskCateFragment_ViewBinding(TaskCateFragment target, View source) {
    this.target = target;

    target.task_cate_lv = Utils.findRequiredViewAsType(source, R.id.task_cate_lv, "field 'task_cate_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCateFragment target = this.target;
    // target becomes null on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_cate_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
  }
}
