/*
 * Binds twelve view fields of the simpler task-creation fragment to views under source and clears
 * them again in unbind. For the views it shares with TaskNewFragment_ViewBinding it uses the same
 * ids and widget types. It binds no time_set_rl, time_sets_tv or feedback views.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

public class TaskNewFragment_simple_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a repeat call is detected.
   */
  private TaskNewFragment_simple target;

  @UiThread
  public TaskNewFragment_simple_ViewBinding(TaskNewFragment_simple target, View source) {
    this.target = target;

    // The lookups come in a different order from the fuller binding class. Each one is
    // independent, so the order only affects which missing view is reported first.
    target.copy_add_rl = Utils.findRequiredViewAsType(source, R.id.copy_add_rl, "field 'copy_add_rl'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    // add_accessory and file_lv use the same types as in TaskNewFragment_ViewBinding: ImageView
    // and the project's JAListView.
    target.add_accessory = Utils.findRequiredViewAsType(source, R.id.add_accessory, "field 'add_accessory'", ImageView.class);
    target.file_lv = Utils.findRequiredViewAsType(source, R.id.file_lv, "field 'file_lv'", JAListView.class);
    target.acceptance_rl = Utils.findRequiredViewAsType(source, R.id.acceptance_rl, "field 'acceptance_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.task_content_et = Utils.findRequiredViewAsType(source, R.id.task_content_et, "field 'task_content_et'", EditText.class);
    target.copy_sel_tv = Utils.findRequiredViewAsType(source, R.id.copy_sel_tv, "field 'copy_sel_tv'", TextView.class);
    target.choose_cate_txtv = Utils.findRequiredViewAsType(source, R.id.choose_cate_txtv, "field 'choose_cate_txtv'", TextView.class);
    target.task_new_ll = Utils.findRequiredViewAsType(source, R.id.task_new_ll, "field 'task_new_ll'", LinearLayout.class);
    target.choose_cate_rl = Utils.findRequiredViewAsType(source, R.id.choose_cate_rl, "field 'choose_cate_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewFragment_simple target = this.target;
    // Throws on a second call rather than nulling already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copy_add_rl = null;
    target.txtvTitle = null;
    target.txtvMore = null;
    target.add_accessory = null;
    target.file_lv = null;
    target.acceptance_rl = null;
    target.rltBackRoot = null;
    target.task_content_et = null;
    target.copy_sel_tv = null;
    target.choose_cate_txtv = null;
    target.task_new_ll = null;
    target.choose_cate_rl = null;
  }
}
