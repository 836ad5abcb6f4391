/*
 * Binds the task-creation fragment's 33 view fields to views found under source, and unbind sets
 * each of them back to null. Several of these fields feed the date and time flow in this package:
 * add_accessory anchors the hour-minute popup shown by DateConfirmListener, and time_sets_tv
 * receives the formatted deadline from PopupDismissListener. The constructor runs on the UI thread
 * with a source view that must contain every id. unbind may run only once per binding.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

public class TaskNewFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which fragment to clear; null once unbound.
   */
  private TaskNewFragment target;

  @UiThread
  public TaskNewFragment_ViewBinding(TaskNewFragment target, View source) {
    this.target = target;

    // The field assigned_rl is looked up under the id assigned_ll, so the view with that id must
    // be a RelativeLayout or the lookup throws.
    target.assigned_rl = Utils.findRequiredViewAsType(source, R.id.assigned_ll, "field 'assigned_rl'", RelativeLayout.class);
    target.copy_add_rl = Utils.findRequiredViewAsType(source, R.id.copy_add_rl, "field 'copy_add_rl'", RelativeLayout.class);
    target.copy_sel_tv = Utils.findRequiredViewAsType(source, R.id.copy_sel_tv, "field 'copy_sel_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    // add_accessory is also the anchor view for the hour-minute popup in DateConfirmListener, so
    // it must be bound before a date is confirmed.
    target.add_accessory = Utils.findRequiredViewAsType(source, R.id.add_accessory, "field 'add_accessory'", ImageView.class);
    target.file_lv = Utils.findRequiredViewAsType(source, R.id.file_lv, "field 'file_lv'", JAListView.class);
    target.time_set_rl = Utils.findRequiredViewAsType(source, R.id.time_set_rl, "field 'time_set_rl'", RelativeLayout.class);
    target.acceptance_rl = Utils.findRequiredViewAsType(source, R.id.acceptance_rl, "field 'acceptance_rl'", RelativeLayout.class);
    // The layout's view must be an android.widget.Switch or a subclass of it.
    target.feedback_switch = Utils.findRequiredViewAsType(source, R.id.feedback_switch, "field 'feedback_switch'", Switch.class);
    target.feedback_rl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'feedback_rl'", RelativeLayout.class);
    target.title_feedback_rl = Utils.findRequiredViewAsType(source, R.id.title_feedback_rl, "field 'title_feedback_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sms_rl = Utils.findRequiredViewAsType(source, R.id.sms_rl, "field 'sms_rl'", RelativeLayout.class);
    target.auto_sucess_rl = Utils.findRequiredViewAsType(source, R.id.auto_sucess_rl, "field 'auto_sucess_rl'", RelativeLayout.class);
    // PopupDismissListener writes the formatted deadline into this TextView when the time popup
    // closes.
    target.time_sets_tv = Utils.findRequiredViewAsType(source, R.id.time_sets_tv, "field 'time_sets_tv'", TextView.class);
    target.add_title_tv = Utils.findRequiredViewAsType(source, R.id.add_title_tv, "field 'add_title_tv'", TextView.class);
    target.task_content_et = Utils.findRequiredViewAsType(source, R.id.task_content_et, "field 'task_content_et'", EditText.class);
    target.assigned_sel_tv = Utils.findRequiredViewAsType(source, R.id.assigned_sel_tv, "field 'assigned_sel_tv'", TextView.class);
    target.choose_label_txtv = Utils.findRequiredViewAsType(source, R.id.choose_label_txtv, "field 'choose_label_txtv'", TextView.class);
    target.procedureDescTv = Utils.findRequiredViewAsType(source, R.id.procedureDescTv, "field 'procedureDescTv'", TextView.class);
    target.choose_cate_txtv = Utils.findRequiredViewAsType(source, R.id.choose_cate_txtv, "field 'choose_cate_txtv'", TextView.class);
    target.need_photo_tv = Utils.findRequiredViewAsType(source, R.id.need_photo_tv, "field 'need_photo_tv'", TextView.class);
    target.only_camera_tv = Utils.findRequiredViewAsType(source, R.id.only_camera_tv, "field 'only_camera_tv'", TextView.class);
    target.task_new_ll = Utils.findRequiredViewAsType(source, R.id.task_new_ll, "field 'task_new_ll'", LinearLayout.class);
    target.choose_cate_rl = Utils.findRequiredViewAsType(source, R.id.choose_cate_rl, "field 'choose_cate_rl'", RelativeLayout.class);
    target.choose_label_rl = Utils.findRequiredViewAsType(source, R.id.choose_label_rl, "field 'choose_label_rl'", RelativeLayout.class);
    target.input_feedback_et = Utils.findRequiredViewAsType(source, R.id.input_feedback_et, "field 'input_feedback_et'", EditText.class);
    target.title_feedback_tv = Utils.findRequiredViewAsType(source, R.id.title_feedback_tv, "field 'title_feedback_tv'", TextView.class);
    target.btnTV = Utils.findRequiredViewAsType(source, R.id.btnTV, "field 'btnTV'", TextView.class);
    // Bound as an EditText, so the view under limitTV must be editable text.
    target.limitTV = Utils.findRequiredViewAsType(source, R.id.limitTV, "field 'limitTV'", EditText.class);
    target.choose_urgent_rl = Utils.findRequiredViewAsType(source, R.id.choose_urgent_rl, "field 'choose_urgent_rl'", RelativeLayout.class);
    target.choose_urgent_txtv = Utils.findRequiredViewAsType(source, R.id.choose_urgent_txtv, "field 'choose_urgent_txtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the check above catches any repeat call.
    this.target = null;

    // Each field bound in the constructor is nulled here, in the same order, so the fragment keeps
    // no field pointing into the released view tree.
    target.assigned_rl = null;
    target.copy_add_rl = null;
    target.copy_sel_tv = null;
    target.txtvTitle = null;
    target.txtvMore = null;
    target.add_accessory = null;
    target.file_lv = null;
    target.time_set_rl = null;
    target.acceptance_rl = null;
    target.feedback_switch = null;
    target.feedback_rl = null;
    target.title_feedback_rl = null;
    target.rltBackRoot = null;
    target.sms_rl = null;
    target.auto_sucess_rl = null;
    // PopupDismissListener reads this field when the popup closes, so that popup is expected to be
    // dismissed before unbind runs.
    target.time_sets_tv = null;
    target.add_title_tv = null;
    target.task_content_et = null;
    target.assigned_sel_tv = null;
    target.choose_label_txtv = null;
    target.procedureDescTv = null;
    target.choose_cate_txtv = null;
    target.need_photo_tv = null;
    target.only_camera_tv = null;
    target.task_new_ll = null;
    target.choose_cate_rl = null;
    target.choose_label_rl = null;
    target.input_feedback_et = null;
    target.title_feedback_tv = null;
    target.btnTV = null;
    target.limitTV = null;
    target.choose_urgent_rl = null;
    target.choose_urgent_txtv = null;
  }
}
