/*
 * Binds the seven view fields of TaskLabelFragment to views found by id in a source view, and sets
 * them back to null on unbind. ButterKnife.bind(this, view) in the fragment's initView constructs
 * this class.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

public class TaskLabelFragment_ViewBinding implements Unbinder {
  private TaskLabelFragment target;

  @UiThread
  public TaskLabelFragment_ViewBinding(TaskLabelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain every one of these ids.
    target.task_cate_lv = Utils.findRequiredViewAsType(source, R.id.task_cate_lv, "field 'task_cate_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltSpecailDateRoot =  Utils.findRequiredViewAsType(source, R.id.rltSpecailDateRoot, "field 'rltSpecailDateRoot'", LineLinearLayout.class);
    target.scroll_label_sr = Utils.findRequiredViewAsType(source, R.id.scroll_label_sr, "field 'scroll_label_sr'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind fails with IllegalStateException instead of
    // nulling the fields again.
    TaskLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the unbound views.
    target.task_cate_lv = null;
    target.txtvTitle = null;
    target.txtvMore = null;
    target.selected_tv = null;
    target.rltBackRoot = null;
    target.rltSpecailDateRoot = null;
    target.scroll_label_sr = null;
  }
}
